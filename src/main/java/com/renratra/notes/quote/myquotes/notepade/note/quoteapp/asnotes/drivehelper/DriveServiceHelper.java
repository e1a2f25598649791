package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's Drive calls. Backups are text/plain files named like the local export
 * (BACKUP_<date>.txt, see FileUtils.getBackupFile); uploads and downloads run on one background
 * thread, and their Task listeners are called on the main thread.
 */
public class DriveServiceHelper {

    private static final String FILE_FIELDS = "id, name, size, starred, createdTime, modifiedTime";
    private static final String BACKUP_QUERY = "mimeType = 'text/plain' and name contains '"
            + Global.PREFIX_BACKUP_FILE_NAME + "' and trashed = false";

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Drive drive;

    public DriveServiceHelper(Drive drive) {
        this.drive = drive;
    }

    /**
     * A null name keeps the local file's name, so the backup is listed by listDriveBackupFiles.
     */
    public Task<GoogleDriveFileHolder> uploadFile(java.io.File localFile, String mimeType, String name) {
        return Tasks.call(executor, () -> {
            File metadata = new File().setName(name != null ? name : localFile.getName()).setMimeType(mimeType);
            Drive.Files.Create create = drive.files().create(metadata, new FileContent(mimeType, localFile));
            // A backup is small: one multipart request instead of a resumable session.
            create.getMediaHttpUploader().setDirectUploadEnabled(true);
            File file = create.setFields(FILE_FIELDS).execute();
            GoogleDriveFileHolder holder = new GoogleDriveFileHolder();
            holder.setId(file.getId());
            holder.setName(file.getName());
            holder.setSize(file.getSize());
            holder.setStarred(file.getStarred());
            holder.setCreatedTime(file.getCreatedTime());
            holder.setModifiedTime(file.getModifiedTime());
            return holder;
        });
    }

    public Task<Void> downloadFile(java.io.File localFile, String fileId) {
        return Tasks.call(executor, () -> {
            try (OutputStream out = new FileOutputStream(localFile)) {
                drive.files().get(fileId).executeMediaAndDownloadTo(out);
            }
            return null;
        });
    }

    /**
     * Blocking: call it off the main thread. Throws UserRecoverableAuthIOException when the
     * account has not yet granted Drive access.
     */
    public List<File> listDriveBackupFiles() throws IOException {
        List<File> files = new ArrayList<>();
        String pageToken = null;
        do {
            FileList page = drive.files().list().setQ(BACKUP_QUERY).setSpaces("drive")
                    .setFields("nextPageToken, files(" + FILE_FIELDS + ")").setPageToken(pageToken).execute();
            files.addAll(page.getFiles());
            pageToken = page.getNextPageToken();
        } while (pageToken != null);
        return files;
    }
}
