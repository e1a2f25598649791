/*
 * Wraps the inflated backup and restore bottom sheet and gives callers typed references to its two
 * text views. Both inflate overloads lead into bind, which may also be called directly on a view
 * tree that is already inflated. bind looks up each child by resource id and builds the object
 * only when every lookup succeeds. The fields are final, so a binding stays tied to the one view
 * tree it was made from.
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

public final class BottomSheetBackupRestoreBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBackup;

    @NonNull
    public final TextView tvRestore;

    private BottomSheetBackupRestoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBackup,
            @NonNull TextView tvRestore) {
        this.rootView = rootView;
        this.tvBackup = tvBackup;
        this.tvRestore = tvRestore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetBackupRestoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout gets no layout parameters from a container and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent, so
        // bind receives the right view; the parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.bottom_sheet_backup_restore, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetBackupRestoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the last id tried, so after a break it names the first missing view; if
        // tv_backup is found but tv_restore is not, the error names tv_restore.
        missingId: {
            id = R.id.tv_backup;
            TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
            if (tvBackup == null) {
                break missingId;
            }

            id = R.id.tv_restore;
            TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            return new BottomSheetBackupRestoreBinding((LinearLayout) rootView, tvBackup, tvRestore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
