/*
 * Binds a yes or no confirmation dialog layout: two buttons from the imported neumorphism library,
 * a cancel icon, a toolbar area, a title, a message and a plain view. Callers inflate it through
 * an inflate overload or hand an existing root to bind. bind checks all seven children in a fixed
 * order. The first one missing stops the search and is named in the thrown exception. Only when
 * every child is found is the binding built, so each public field is non-null for its lifetime.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

import soup.neumorphism.NeumorphButton;

public final class DialogComformtionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the neumorphism button class; the view with this id in the layout must be of that
     * type.
     */
    @NonNull
    public final NeumorphButton btnNo;

    @NonNull
    public final NeumorphButton btnYes;

    @NonNull
    public final ImageView ivCancel;

    /**
     * A RelativeLayout nested inside the root, separate from rootView itself.
     */
    @NonNull
    public final RelativeLayout rltvToolbar;

    @NonNull
    public final TextView tvDialogMsg;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Held as a plain View, so only general View behaviour is reachable through it without a cast.
     */
    @NonNull
    public final View viewDialog;

    /**
     * Private, so the only way to create an instance is through bind after its null checks have
     * passed.
     */
    private DialogComformtionBinding(@NonNull RelativeLayout rootView,
            @NonNull NeumorphButton btnNo, @NonNull NeumorphButton btnYes,
            @NonNull ImageView ivCancel, @NonNull RelativeLayout rltvToolbar,
            @NonNull TextView tvDialogMsg, @NonNull TextView tvDialogTitle,
            @NonNull View viewDialog) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.ivCancel = ivCancel;
        this.rltvToolbar = rltvToolbar;
        this.tvDialogMsg = tvDialogMsg;
        this.tvDialogTitle = tvDialogTitle;
        this.viewDialog = viewDialog;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogComformtionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, leaving the root detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogComformtionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflated root as the return value, so bind gets the dialog's
        // root view rather than the parent.
        View root = inflater.inflate(R.layout.dialog_comformtion, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogComformtionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order btn_no, btn_yes, iv_cancel, rltv_toolbar, tv_dialog_msg,
        // tv_dialog_title, view_dialog. If both btn_yes and view_dialog are missing, only btn_yes
        // is reported, because the search stops at the first missing view.
        missingId: {
            id = R.id.btn_no;
            NeumorphButton btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btn_yes;
            NeumorphButton btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.rltv_toolbar;
            RelativeLayout rltvToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rltvToolbar == null) {
                break missingId;
            }

            id = R.id.tv_dialog_msg;
            TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMsg == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.view_dialog;
            View viewDialog = ViewBindings.findChildViewById(rootView, id);
            if (viewDialog == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new DialogComformtionBinding((RelativeLayout) rootView, btnNo, btnYes, ivCancel,
                    rltvToolbar, tvDialogMsg, tvDialogTitle, viewDialog);
        }
        // Turns the last id tried into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
