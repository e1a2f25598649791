/*
 * Binds the PIN lock screen layout. inflate expands R.layout.activity_lock_screen, and bind finds
 * the forgot-password text, the dot indicator, the PIN keypad view and the title under the root.
 * The binding only holds references; nothing here links the keypad to the dots or reacts to
 * entered digits.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

/**
 * Views of the PIN lock screen: title, entered-digit dots, keypad and the forgot-password link.
 */
public final class ActivityLockScreenBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot for use as the content view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnForgotPassword;

    @NonNull
    public final IndicatorDots indicatorDots;

    @NonNull
    public final PinLockView pinLockView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, with every argument already checked for null.
     */
    private ActivityLockScreenBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnForgotPassword, @NonNull IndicatorDots indicatorDots,
            @NonNull PinLockView pinLockView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnForgotPassword = btnForgotPassword;
        this.indicatorDots = indicatorDots;
        this.pinLockView = pinLockView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that bind receives the inflated root. When attachToParent
        // is true, the root is added to the parent afterwards.
        View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockScreenBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go btn_forgot_password, indicator_dots, pin_lock_view, tv_title, with id set
        // before each, so the first missing view in that order is the one reported.
        missingId: {
            id = R.id.btn_forgot_password;
            // The lookup result is assigned to a TextView. If the view with this id is of another
            // type, this line throws ClassCastException instead of the missing-view error.
            TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnForgotPassword == null) {
                break missingId;
            }

            id = R.id.indicator_dots;
            IndicatorDots indicatorDots = ViewBindings.findChildViewById(rootView, id);
            if (indicatorDots == null) {
                break missingId;
            }

            id = R.id.pin_lock_view;
            PinLockView pinLockView = ViewBindings.findChildViewById(rootView, id);
            if (pinLockView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout's root is not a LinearLayout.
            return new ActivityLockScreenBinding((LinearLayout) rootView, btnForgotPassword,
                    indicatorDots, pinLockView, tvTitle);
        }
        // getResourceName turns the int id into a name such as package:id/tv_title for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
