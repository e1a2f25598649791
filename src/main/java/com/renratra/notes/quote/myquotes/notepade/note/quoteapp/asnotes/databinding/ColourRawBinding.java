/*
 * Binds one colour item layout, a RelativeLayout holding a backing view and a round colour image.
 * The inflate overloads inflate the layout and pass its root to bind, which can also take a root
 * inflated elsewhere, for example by a list adapter. bind finds both children by id and builds the
 * binding only if both are there; otherwise it throws with the missing id's name.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ColourRawBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Held as a plain View, so only the general View methods are available on it without a cast.
     */
    @NonNull
    public final View backView;

    /**
     * Typed as the circle image view from the imported library; a view with this id of another
     * type fails when bound.
     */
    @NonNull
    public final CircleImageView ivColour;

    private ColourRawBinding(@NonNull RelativeLayout rootView, @NonNull View backView,
            @NonNull CircleImageView ivColour) {
        this.rootView = rootView;
        this.backView = backView;
        this.ivColour = ivColour;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColourRawBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColourRawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; attaching, if requested,
        // happens in the next step.
        View root = inflater.inflate(R.layout.colour_raw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColourRawBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block, skipping the constructor, and falls through to
        // the error below.
        missingId: {
            id = R.id.back_view;
            View backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.iv_colour;
            // The generic lookup infers the target type from the assignment, so a mismatched view
            // type surfaces here as a ClassCastException.
            CircleImageView ivColour = ViewBindings.findChildViewById(rootView, id);
            if (ivColour == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout.
            return new ColourRawBinding((RelativeLayout) rootView, backView, ivColour);
        }
        // The message is built from the resource name of whichever id was tried last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
