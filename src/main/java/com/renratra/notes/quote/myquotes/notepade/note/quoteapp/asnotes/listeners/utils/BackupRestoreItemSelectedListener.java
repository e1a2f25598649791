package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils;

/**
 * Each callback reports whether the chosen location is Google Drive (true) or phone storage
 * (false).
 */
public interface BackupRestoreItemSelectedListener {

    void onBackupItemClicked(boolean isGoogleDrive);

    void onRestoreItemClicked(boolean isGoogleDrive);
}
