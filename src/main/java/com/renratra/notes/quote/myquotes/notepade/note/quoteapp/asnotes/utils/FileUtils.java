/*
 * Finds or creates the backup folders and files, copies the bytes behind a content Uri into a
 * file, and reads files into strings. getDestinationFile builds on getDestinationDir, a folder in
 * the app's internal files dir. getBackupFile builds on getBackupDir, whose location depends on
 * the shared flag Global.isBackUpForLocal. Failures are reported through
 * Global.sendExceptionToFirebase and are not thrown again, so callers mostly see null, or an
 * unwritten file, rather than an exception. getStringFromFile opens a file and hands the stream to
 * convertStreamToString.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Returns <filesDir>/ASNotes_Backup and creates it on first use. The result is null when
     * mkdirs fails or when an exception is reported.
     */
    public static File getDestinationDir(Context ct) {
        File fLocation = null;
        try {
            fLocation = new File(ct.getFilesDir(), Global.BACKUP_FOLDER);
            if (!fLocation.exists()) {
                boolean isFileCreated = fLocation.mkdirs();
                // mkdirs returns false when the folder could not be made, and null tells callers
                // it is not usable.
                if (!isFileCreated) {
                    fLocation = null;
                }
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("FileUtils.getDestinationDir()", e);
        }

        return fLocation;
    }

    public static File getBackupDir() {
        File fLocation = null;
        try {
            // When true, the folder is ASNotes_Backup under the public Downloads directory. When
            // false, it goes under the external files dir of the activity that
            // MyApplication.getCurrentActivity() returns, so that branch needs a current activity.
            if(Global.isBackUpForLocal)
                fLocation = new File(String.format("%s/%s",
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),

                        Global.BACKUP_FOLDER));


            else
                fLocation = new File(String.format("%s/%s",
                        MyApplication.getCurrentActivity().getExternalFilesDir(""), Global.BACKUP_FOLDER));


            // Same creation rule as getDestinationDir: a failed mkdirs turns the result into null.
            if (!fLocation.exists()) {
                boolean isFileCreated = fLocation.mkdirs();
                if (!isFileCreated) {
                    fLocation = null;
                }
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("FileUtils.getBackupDir()", e);
        }
        return fLocation;
    }

    /**
     * Resolves the single file <filesDir>/ASNotes_Backup/BACKUP_ and creates it empty if it is
     * absent. If getDestinationDir returned null, dir.getPath() throws, the exception is reported,
     * and null is returned.
     */
    public static File getDestinationFile(Context ct) {
        File fileVar = null;
        try {
            File dir = getDestinationDir(ct);

            // The name is only the prefix, with no timestamp, so every call resolves to the same
            // file, and its old content stays until a writer replaces it.
            fileVar = new File(dir.getPath() + File.separator + Global.PREFIX_BACKUP_FILE_NAME);
            if (!fileVar.exists()) {
                try {
                    fileVar.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("FileUtils.getDestinationFile()", e);
        }
        return fileVar;
    }

    public static File getBackupFile() {
        File fileVar = null;
        try {
            File dir = getBackupDir();

            if (dir != null) {
                // The pattern is day_month_year, then a 12-hour hour_minute and the AM/PM marker,
                // so the file is named BACKUP_ plus that stamp plus ".txt". Calls in the same
                // minute get the same name, and an existing file is returned rather than
                // recreated. The marker text follows the device's default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MM_yyyy_hh_mm_a");
                String fName = Global.PREFIX_BACKUP_FILE_NAME + dateFormat.format(new Date()) + ".txt";

                fileVar = new File(dir.getPath() + File.separator + fName);
                if (!fileVar.exists()) {
                    try {
                        fileVar.createNewFile();
                    } catch (IOException e) {
                        Global.sendExceptionToFirebase("FileUtils.getBackupFile()", e);
                    }
                }
            }

        } catch (Exception e) {
            Global.sendExceptionToFirebase("FileUtils.getBackupFile()2", e);
        }
        return fileVar;
    }

    /**
     * Copies the content behind the given uri into the destination file
     */
    public static void copyFile(Context ct, Uri fileUri, File dest) throws IOException {
        // Try-with-resources closes the output stream, the input stream and the descriptor even
        // when the copy fails. FileOutputStream creates dest or truncates it first. Any failure,
        // such as a Uri the resolver cannot open, is reported here, so the declared IOException
        // does not reach the caller.
        try (ParcelFileDescriptor fileDescriptor = ct.getContentResolver().openFileDescriptor(fileUri, "r");
             InputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks and stops once read returns 0 or -1.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

        } catch (Exception e) {
            Global.sendExceptionToFirebase("FileUtils.copyFile()", e);
        }
    }

    /**
     * Reads line by line and appends '\n' after each line, so CRLF endings come back as LF and a
     * non-empty result always ends with a newline. An empty stream gives "". Bytes are decoded
     * with the platform default charset. Closing the reader also closes the given stream.
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        StringBuilder text = null;
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(is));
            text = new StringBuilder();
            for (String line; (line = r.readLine()) != null; ) {
                text.append(line).append('\n');
            }
            r.close();
        } catch (Exception e) {
            Global.sendExceptionToFirebase("FileUtils.convertStreamToString()", e);
        }
        return String.valueOf(text);
    }

    /**
     * Returns the file's whole text through convertStreamToString. If the file cannot be opened,
     * the exception is reported and the result is null.
     */
    public static String getStringFromFile(String filepath) throws Exception {

        try {
            File fl = new File(filepath);
            FileInputStream fin = new FileInputStream(fl);
            String ret = convertStreamToString(fin);
            //Make sure you close all streams.
            fin.close();
            return ret;
        } catch (Exception e) {
            Global.sendExceptionToFirebase("FileUtilsgetStringFromFile()", e);
        }
        return null;
    }

}
