/*
 * Receives the Drive backup file list, converted to holders and possibly empty, or the recoverable
 * authorization error raised while listing.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper.GoogleDriveFileHolder;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.util.List;

public interface OnGetDriveFilesListener {

    void onFilesReceived(List<GoogleDriveFileHolder> files);

    void onError(UserRecoverableAuthIOException e);
}
