/*
 * Shows a bottom sheet with Backup and Restore entries, each of which opens a second sheet for
 * choosing the location. Each path wraps the caller's listener in its own listener. The location
 * choice made in the second sheet is forwarded to the caller, and this first sheet then closes.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.BottomSheetBackupRestoreBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.BackupRestoreItemSelectedListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetBackupRestoreFragment extends BottomSheetDialogFragment {
    private final String TAG = "BottomSheetBackupRestoreFragment";

    BottomSheetBackupRestoreBinding binding;
    /**
     * Caller's listener; the location choice from either path is forwarded to it.
     */
    private final BackupRestoreItemSelectedListener listener;

    public BottomSheetBackupRestoreFragment(BackupRestoreItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Used by the system to recreate the sheet after a rotation or a restore. The listener is not
     * recreated with it, so onCreate closes such a sheet.
     */
    public BottomSheetBackupRestoreFragment() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {super.onCreate(savedInstanceState); if (listener == null) dismiss();}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=BottomSheetBackupRestoreBinding.inflate(inflater,container,false);
        initViews();
        return binding.getRoot();
    }

    /**
     * Each entry opens its own chooser, and the chooser's title and mode flag decide which
     * callback it fires.
     */
    private void initViews() {
        binding.tvBackup.setOnClickListener(view -> getBackup());
        binding.tvRestore.setOnClickListener(view -> restoreBackup());
    }

    /**
     * The chooser is built in restore mode, so it calls only onRestoreItemClicked; both callbacks
     * still forward as a restore and close this sheet. The chooser is shown through the activity's
     * fragment manager with an empty tag. getString and requireActivity throw when this sheet is
     * not attached, and the catch reports that.
     */
    private void restoreBackup() {
        try {
            new BSChooserBRLocationFragment(getString(R.string.restore_your_notes),
                    false, new BackupRestoreItemSelectedListener() {
                @Override
                public void onBackupItemClicked(boolean isGoogleDrive) {
                    listener.onRestoreItemClicked(isGoogleDrive);
                    dismiss();
                }

                @Override
                public void onRestoreItemClicked(boolean isGoogleDrive) {
                    listener.onRestoreItemClicked(isGoogleDrive);
                    dismiss();
                }
            }).show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception exception) {
            Global.sendExceptionToFirebase(TAG + ".restoreBackup()", exception);
        }
    }

    /**
     * The chooser is built in backup mode, so it calls only onBackupItemClicked, which forwards
     * the choice and closes this sheet; the restore callback forwards without closing. Failures in
     * building or showing the chooser are reported under this method's tag.
     */
    private void getBackup() {
        try {
            new BSChooserBRLocationFragment(getString(R.string.save_backup_file), true,
                    new BackupRestoreItemSelectedListener() {
                        @Override
                        public void onBackupItemClicked(boolean isGoogleDrive) {
                            listener.onBackupItemClicked(isGoogleDrive);
                            dismiss();
                        }

                        @Override
                        public void onRestoreItemClicked(boolean isGoogleDrive) {
                            listener.onRestoreItemClicked(isGoogleDrive);
                        }
                    }).show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception exception) {
            Global.sendExceptionToFirebase(TAG + ".getBackup()", exception);
        }
    }
}
