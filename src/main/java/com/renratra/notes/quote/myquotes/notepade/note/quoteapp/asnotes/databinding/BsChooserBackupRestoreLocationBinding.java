/*
 * Binds the sheet that asks where a backup or restore should go, exposing a title and two option
 * text views. The inflate overloads inflate the layout and pass its root to bind; bind can also be
 * called directly on a root from elsewhere. bind checks the three children one at a time in the
 * order title, Google Drive, local storage. The binding is built only when all three exist;
 * otherwise the first missing one is reported. The caller owns the returned object and uses its
 * fields and getRoot.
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

public final class BsChooserBackupRestoreLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvGoogleDrive;

    @NonNull
    public final TextView tvLocalPhoneStorage;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private BsChooserBackupRestoreLocationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDialogTitle, @NonNull TextView tvGoogleDrive,
            @NonNull TextView tvLocalPhoneStorage) {
        this.rootView = rootView;
        this.tvDialogTitle = tvDialogTitle;
        this.tvGoogleDrive = tvGoogleDrive;
        this.tvLocalPhoneStorage = tvLocalPhoneStorage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BsChooserBackupRestoreLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // A parent of null with attachToParent false is the only safe pairing here, since
        // attaching needs a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BsChooserBackupRestoreLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout's own root as the return value, which bind
        // needs.
        View root = inflater.inflate(R.layout.bs_chooser_backup_restore_location, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BsChooserBackupRestoreLocationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup so that the error path can name exactly the view that
        // was not found.
        missingId: {
            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_google_drive;
            TextView tvGoogleDrive = ViewBindings.findChildViewById(rootView, id);
            if (tvGoogleDrive == null) {
                break missingId;
            }

            // Reached only after the title and Google Drive views were found; a missing local
            // storage view ends the search here.
            id = R.id.tv_local_phone_storage;
            TextView tvLocalPhoneStorage = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalPhoneStorage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout must keep that root type or this
            // cast fails.
            return new BsChooserBackupRestoreLocationBinding((LinearLayout) rootView,
                    tvDialogTitle, tvGoogleDrive, tvLocalPhoneStorage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
