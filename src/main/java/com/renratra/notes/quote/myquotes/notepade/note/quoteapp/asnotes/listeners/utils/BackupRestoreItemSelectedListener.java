package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils;

/**
 * Each callback reports whether write-storage permission is already granted.
 */
public interface BackupRestoreItemSelectedListener {

    void onBackupItemClicked(boolean haveWriteStoragePermission);

    void onRestoreItemClicked(boolean haveWriteStoragePermission);
}
