/*
 * Shows a bottom sheet with the given title and two destinations, Google Drive and local phone
 * storage. A tap passes the choice to the listener as a boolean, true for Drive and false for
 * local storage. The mode flag given at construction decides whether onBackupItemClicked or
 * onRestoreItemClicked receives it, and the sheet then closes.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.BsChooserBackupRestoreLocationBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.BackupRestoreItemSelectedListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BSChooserBRLocationFragment extends BottomSheetDialogFragment {
    /**
     * Prefix for the method names sent with reported exceptions.
     */
    private final String TAG = "BSChooserBRLocationFragment";

    private BsChooserBackupRestoreLocationBinding binding;
    private final BackupRestoreItemSelectedListener listener;
    private final String title;
    /**
     * Fixed at construction; it picks which of the listener's two methods both rows call.
     */
    private final boolean isActionForBackup;

    public BSChooserBRLocationFragment(String title, boolean isActionForBackup,
                                       BackupRestoreItemSelectedListener listener) {
        this.title = title;
        this.isActionForBackup = isActionForBackup;
        this.listener = listener;
    }

    /**
     * Used by the system to recreate the sheet after a rotation or a restore. The listener is not
     * recreated with it, so onCreate closes such a sheet.
     */
    public BSChooserBRLocationFragment() {
        this(null, false, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = BsChooserBackupRestoreLocationBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    /**
     * Sets the title and wires both rows. Each tap calls the listener before dismiss, so the
     * choice is delivered before the sheet closes. An exception while wiring is reported under
     * this tag, and onCreateView still returns the sheet's view.
     */
    private void initViews() {
        try {
            binding.tvDialogTitle.setText(title);
            binding.tvGoogleDrive.setOnClickListener(view -> {
                if (isActionForBackup) {
                    listener.onBackupItemClicked(true);
                } else {
                    listener.onRestoreItemClicked(true);
                }
                dismiss();
            });

            // Same as the Drive row, but passes false.
            binding.tvLocalPhoneStorage.setOnClickListener(view -> {
                if (isActionForBackup) {
                    listener.onBackupItemClicked(false);
                } else {
                    listener.onRestoreItemClicked(false);
                }
                dismiss();
            });
        } catch (Exception exception) {
            Global.sendExceptionToFirebase(TAG + ".initViews()", exception);
        }
    }
}
