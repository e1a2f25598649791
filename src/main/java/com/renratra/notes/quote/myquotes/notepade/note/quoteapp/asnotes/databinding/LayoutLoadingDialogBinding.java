/*
 * Binds the loading layout. bind takes the root as both rootView and lnrRoot, then finds the
 * progress bar and its message text below it. inflate can add the box to a parent directly, or
 * bind can wrap a copy of this layout that already sits inside another layout.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

/**
 * The loading box: a spinner and a message. Also included in the backup file list dialog.
 */
public final class LayoutLoadingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final LinearLayout lnrRoot;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressMessage;

    private LayoutLoadingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout lnrRoot, @NonNull ProgressBar progressBar,
            @NonNull TextView progressMessage) {
        this.rootView = rootView;
        this.lnrRoot = lnrRoot;
        this.progressBar = progressBar;
        this.progressMessage = progressMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that bind always receives the inflated root. The root is
        // added to the parent only if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on an included copy of this layout: pass that copy's root, which must be a
     * LinearLayout with both ids under it.
     */
    @NonNull
    public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself carries this id, so it is the root cast.
            LinearLayout lnrRoot = (LinearLayout) rootView;

            // progress_bar is checked before progress_message, so if both are absent the error
            // names progress_bar.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_message;
            TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
            if (progressMessage == null) {
                break missingId;
            }

            // The root was already cast for lnrRoot, so this cast cannot fail here.
            return new LayoutLoadingDialogBinding((LinearLayout) rootView, lnrRoot, progressBar,
                    progressMessage);
        }
        // Reached only through a break, with id set to the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
