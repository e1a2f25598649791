/*
 * Binds one row of the backup file list. bind finds the restore text and the title under the root
 * and also exposes the root itself as rootLayout. The binding only keeps references; the row's
 * text and click handling are set through its public fields.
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

/**
 * One row of the Drive backup list: the file name and its restore button.
 */
public final class ItemSelectBackupFilesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnRestore;

    /**
     * The same view as rootView, exposed publicly.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvTitle;

    private ItemSelectBackupFilesBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnRestore, @NonNull LinearLayout rootLayout,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnRestore = btnRestore;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectBackupFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectBackupFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching, if asked for, is done by addView
        // below.
        View root = inflater.inflate(R.layout.item_select_backup_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectBackupFilesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order is btn_restore, then the root cast, then tv_title. A missing btn_restore stops
            // bind before the cast, so a non-LinearLayout root without btn_restore reports the
            // missing id rather than a ClassCastException.
            id = R.id.btn_restore;
            TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
            if (btnRestore == null) {
                break missingId;
            }

            // The root itself carries this id, so it is the root cast.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast here repeats the earlier cast for rootLayout, so it cannot fail at
            // this point.
            return new ItemSelectBackupFilesBinding((LinearLayout) rootView, btnRestore, rootLayout,
                    tvTitle);
        }
        // id still holds R.id.btn_restore or R.id.tv_title, whichever lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
