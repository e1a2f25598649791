/*
 * Wraps Google Drive backup for the app: it builds a Drive client for the last signed-in Google
 * account, then uploads a local backup file, lists backup files, and downloads one to local
 * storage. driveSetUp must run first, because upload, list and download all go through the shared
 * DriveServiceHelper it creates, and that helper stays null when no account is signed in. Upload
 * and download report through OnDriveTransactionListener. Listing runs in a background AsyncTask
 * whose results are turned into GoogleDriveFileHolder objects and handed to
 * OnGetDriveFilesListener. Unexpected exceptions are sent to Firebase through Global and, where a
 * listener exists, also reported to it as failures.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnDriveTransactionListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnGetDriveFilesListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DriveManager {

    private final Context context;
    private static final String TAG = "DriveManager";
    /**
     * Null until driveSetUp finds a signed-in account; each successful setup replaces it with a
     * new helper.
     */
    private DriveServiceHelper mDriveServiceHelper;

    public DriveManager(Context context) {
        this.context = context;
    }

    /**
     * Any exception while building the client is reported to Firebase and not rethrown, so callers
     * cannot tell from this call whether setup worked.
     */
    public void driveSetUp() {
        try {
            // Reads only the cached account and starts no sign-in flow, so the user must already
            // have signed in for a helper to be created.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            // Use the authenticated account to sign in to the Drive service.
            GoogleAccountCredential credential =
                    GoogleAccountCredential.usingOAuth2(
                            context, Collections.singleton(DriveScopes.DRIVE_FILE));
            // With no account no Drive client is built, and the helper keeps its previous value,
            // which is null on a fresh instance.
            if (account != null) {
                credential.setSelectedAccount(account.getAccount());
                Drive googleDriveService =
                        new Drive.Builder(
                                AndroidHttp.newCompatibleTransport(),
                                new GsonFactory(),
                                credential)
                                .setApplicationName("Notepad")
                                .build();

                mDriveServiceHelper = new DriveServiceHelper(googleDriveService);
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("DriveManager.driveSetUp", e);
        }
    }

    /**
     * Uploads the file at backupFilePath as plain text named driveFileName. Errors thrown before
     * the task exists, such as a null helper after setup found no account, are caught below and
     * reported through onUploadFailed; errors from the running upload go to the failure listener
     * instead.
     */
    public void uploadFile(String backupFilePath, String driveFileName, final OnDriveTransactionListener fileUploadSuccessListener) {
        try {
            File file = new File(backupFilePath);
            mDriveServiceHelper.uploadFile(file, "text/plain", driveFileName).addOnSuccessListener(fileUploadSuccessListener::onUploadSuccess)
                    .addOnFailureListener(e -> {
                                // A recoverable auth error starts the consent screen with
                                // REQUEST_CODE_DRIVE_SCOPE_PERMISSION instead of reporting failure.
                                // The caller must handle that result and retry. This requires the
                                // context to be an Activity.
                                if (e instanceof UserRecoverableAuthIOException) {
                                    ((Activity) context).startActivityForResult(
                                            ((UserRecoverableAuthIOException) e).getIntent(), Global.REQUEST_CODE_DRIVE_SCOPE_PERMISSION);
                                } else fileUploadSuccessListener.onUploadFailed();
                            }
                    );
        } catch (Exception e) {
            Global.sendExceptionToFirebase("DriveManager.uploadFile", e);
            fileUploadSuccessListener.onUploadFailed();
        }
    }

    /**
     * Passes the current helper into the task; if setup produced none, no Drive call is made and
     * the listener receives an empty list.
     */
    public void loadDriveFiles(OnGetDriveFilesListener onGetDriveFilesListener) {
        new LoadDriveFilesTask(mDriveServiceHelper, onGetDriveFilesListener).execute();
    }

    /**
     * Always writes to Backup_ASNotes.txt in the app's external files directory, the same name on
     * every call, and on success hands that file's absolute path to the listener.
     */
    public void downloadFile(String fileId, final OnDriveTransactionListener onDriveTransactionListener) {
        try {
            File file = new File(context.getExternalFilesDir(null), "Backup_ASNotes.txt");
            mDriveServiceHelper.downloadFile(file, fileId)
                    .addOnSuccessListener(aVoid -> onDriveTransactionListener.onDownloadSuccess(file.getAbsolutePath()))
                    .addOnFailureListener(exception -> {
                        onDriveTransactionListener.onDownloadFailed(exception);
                        Log.d(TAG, "2131886212" + exception.getMessage());
                    });
        } catch (Exception e) {
            // Synchronous failures, such as a null helper, reach the listener through
            // onDownloadFailed with the thrown exception.
            Global.sendExceptionToFirebase("DriveManager.downloadFile", e);
            onDriveTransactionListener.onDownloadFailed(e);
        }
    }

    /**
     * Static, so it holds no reference to the enclosing DriveManager and gets the helper and
     * listener through its constructor. doInBackground runs off the main thread and onPostExecute
     * runs on it.
     */
    public static class LoadDriveFilesTask extends AsyncTask<Void, Void, List<com.google.api.services.drive.model.File>> {

        DriveServiceHelper driveServiceHelper;
        OnGetDriveFilesListener listener;

        public LoadDriveFilesTask(DriveServiceHelper mDriveServiceHelper, OnGetDriveFilesListener onGetDriveFilesListener) {
            this.driveServiceHelper = mDriveServiceHelper;
            this.listener = onGetDriveFilesListener;
        }

        @Override
        protected List<com.google.api.services.drive.model.File> doInBackground(Void... voids) {
            // Stays null when there is no helper or listing throws; onPostExecute treats null as
            // an empty result.
            List<com.google.api.services.drive.model.File> files = null;
            try {
                if (driveServiceHelper != null) files = driveServiceHelper.listDriveBackupFiles();
            } catch (UserRecoverableAuthIOException e) {
                // onError is called here, inside doInBackground; files stays null, so
                // onFilesReceived still follows afterwards with an empty list.
                listener.onError(e);
            } catch (Exception e) {
                Global.sendExceptionToFirebase("DriveManager.doInBackground", e);
            }

            return files;
        }

        @Override
        protected void onPostExecute(List<com.google.api.services.drive.model.File> list) {
            super.onPostExecute(list);
            // Built even for a null or empty result, so the listener is always given a list and
            // never null.
            List<GoogleDriveFileHolder> googleDriveFileHolders = new ArrayList<>();
            if (list != null)
                for (com.google.api.services.drive.model.File file : list) {
                    GoogleDriveFileHolder googleDriveFileHolder = new GoogleDriveFileHolder();
                    // Id and name are copied outside the try so every holder carries them whatever
                    // happens to the other fields.
                    googleDriveFileHolder.setId(file.getId());
                    googleDriveFileHolder.setName(file.getName());
                    // If copying the size, starred flag or timestamps throws, the fields after the
                    // failing one stay unset, but the holder is still added below.
                    try {
                        googleDriveFileHolder.setSize(file.getSize());
                        googleDriveFileHolder.setStarred(file.getStarred());

                        googleDriveFileHolder.setCreatedTime(file.getCreatedTime());
                        googleDriveFileHolder.setModifiedTime(file.getModifiedTime());
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase("DriveManager.onPostExecute", e);
                    }

                    googleDriveFileHolders.add(googleDriveFileHolder);

                    Log.i(TAG,
                            "\nFound file: "
                                    + "File Name :"
                                    + file.getName()
                                    + " File Id :"
                                    + file.getId());
                }

            listener.onFilesReceived(googleDriveFileHolders);
        }
    }
}
