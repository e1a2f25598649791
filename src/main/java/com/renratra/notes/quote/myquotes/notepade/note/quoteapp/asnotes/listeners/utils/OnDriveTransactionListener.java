/*
 * Receives outcomes of Drive uploads and downloads; DriveManager passes the saved local path on
 * download success and the cause on download failure.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper.GoogleDriveFileHolder;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

public interface OnDriveTransactionListener {

    void onUploadSuccess(GoogleDriveFileHolder googleDriveFileHolder);

    void onUploadFailed();

    void onDownloadSuccess(String filePath);

    void onDownloadFailed(Exception exception);

    void onRecoverableException(UserRecoverableAuthIOException e);
}
