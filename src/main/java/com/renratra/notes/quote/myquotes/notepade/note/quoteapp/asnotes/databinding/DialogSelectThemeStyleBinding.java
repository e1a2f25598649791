/*
 * Binds a dialog for choosing a 2D or 3D theme style, with a radio group holding two radio
 * buttons, a toolbar area, a title and a cancel icon. The inflate overloads inflate the layout and
 * pass its root to bind, which may also be called directly. bind checks the six children one after
 * another by id. The binding is built only when all six are found; otherwise the first missing id
 * is reported in an exception. Callers then reach the views through the public final fields and
 * the root through getRoot.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

public final class DialogSelectThemeStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final RadioButton rb2dStyle;

    @NonNull
    public final RadioButton rb3dStyle;

    /**
     * Although named for language, this is the group found under the rg_language id, and it is the
     * group the two style buttons are checked against.
     */
    @NonNull
    public final RadioGroup rgLanguage;

    /**
     * A RelativeLayout nested inside the root, distinct from rootView.
     */
    @NonNull
    public final RelativeLayout rltvToolbar;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Private, so instances exist only after bind has checked every argument for null.
     */
    private DialogSelectThemeStyleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCancel, @NonNull RadioButton rb2dStyle,
            @NonNull RadioButton rb3dStyle, @NonNull RadioGroup rgLanguage,
            @NonNull RelativeLayout rltvToolbar, @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.rb2dStyle = rb2dStyle;
        this.rb3dStyle = rb3dStyle;
        this.rgLanguage = rgLanguage;
        this.rltvToolbar = rltvToolbar;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectThemeStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectThemeStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping the flag false returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_select_theme_style, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectThemeStyleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run as iv_cancel, rb_2d_style, rb_3d_style, rg_language, rltv_toolbar,
        // tv_dialog_title. If iv_cancel is present but rb_3d_style is missing, the error names
        // rb_3d_style and later views are never searched.
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.rb_2d_style;
            RadioButton rb2dStyle = ViewBindings.findChildViewById(rootView, id);
            if (rb2dStyle == null) {
                break missingId;
            }

            id = R.id.rb_3d_style;
            RadioButton rb3dStyle = ViewBindings.findChildViewById(rootView, id);
            if (rb3dStyle == null) {
                break missingId;
            }

            // The group is found independently of the buttons; each button is only checked to
            // exist, not to be inside this group.
            id = R.id.rg_language;
            RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rgLanguage == null) {
                break missingId;
            }

            id = R.id.rltv_toolbar;
            RelativeLayout rltvToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rltvToolbar == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout.
            return new DialogSelectThemeStyleBinding((LinearLayout) rootView, ivCancel, rb2dStyle,
                    rb3dStyle, rgLanguage, rltvToolbar, tvDialogTitle);
        }
        // Converts the last id tried into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
