/*
 * Binds a dialog layout whose only named child is an animation view from the imported Lottie
 * library. The inflate overloads inflate the layout and pass the root to bind, which can also be
 * called on an existing root. bind succeeds only when the animation view is present; otherwise it
 * throws and names that id.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.airbnb.lottie.LottieAnimationView;

public final class DonationSuccessDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the Lottie animation view, so a view with this id of another type fails when bound.
     */
    @NonNull
    public final LottieAnimationView animationView;

    private DonationSuccessDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DonationSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DonationSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's root itself, which bind must receive.
        View root = inflater.inflate(R.layout.donation_success_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DonationSuccessDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With one child there is one check; if animation_view is missing, the flow jumps to the
        // error below.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DonationSuccessDialogBinding((LinearLayout) rootView, animationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
