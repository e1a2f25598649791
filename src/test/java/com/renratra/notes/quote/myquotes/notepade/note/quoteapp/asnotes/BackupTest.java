/*
 * Drives the settings screen's backup and restore flows end to end under Robolectric. Local
 * backups are written and read through the phone-storage sheets. The Drive flows send a real Drive
 * client over HTTPS to a local DriveServer. Sheets are walked by clicking ids in the latest dialog
 * and then idling the main looper. File pickers and sign-in screens are answered by feeding
 * results back to the activity. Drive tests set the `server` field, which the @After method stops,
 * and use reflection to put their helper into DriveManager's private field so the manager talks to
 * that server.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.gson.JsonParser;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper.DriveManager;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper.DriveServiceHelper;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper.GoogleDriveFileHolder;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnDriveTransactionListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.SettingsActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.fragments.SelectBackupFromDriveDialog;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Collectors;

import stubs.StubHttps;
import stubs.drive.DriveServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BackupTest extends AppTestSupport {

    /**
     * Set only by drive(). It stays null in tests that make no Drive calls, so stopServer checks
     * it before stopping.
     */
    private DriveServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Waits on a Play services Task by polling isComplete through waitFor, which also runs
     * callbacks posted to the main thread. A failed task rethrows its own exception, so the test
     * fails with the real cause instead of returning a null result.
     */
    private static <T> T await(Task<T> task) throws Exception {
        waitFor(task::isComplete);
        if (!task.isSuccessful()) throw task.getException();
        return task.getResult();
    }

    /**
     * Clicks a view in whichever dialog was shown last, then idles so that the sheet or dialog the
     * click opens is in place before the next click.
     */
    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the standard message view of the latest dialog, where the result dialogs show their
     * outcome text. A dialog without that view makes this throw.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Comma-joins the titles of all saved notes in the order getAllNotes returns them, e.g.
     * "Milk,Eggs". One string compares the whole table, so duplicates left by a repeated restore
     * show up.
     */
    private static String titles() {
        return MyDatabase.getAllNotes().stream().map(Notes::getTitle).collect(Collectors.joining(","));
    }

    private static SettingsActivity settings() {
        return start(SettingsActivity.class, new Intent()).get();
    }

    /**
     * Opens the backup/restore sheet, picks backup or restore by the given id, then picks the
     * phone-storage target. Each click idles because each sheet replaces the one before it.
     */
    private static void toPhoneStorage(SettingsActivity a, int action) {
        a.findViewById(R.id.rltv_backup_restore).performClick();
        idle();
        click(action);
        click(R.id.tv_local_phone_storage);
    }

    private static String backup(SettingsActivity a) {
        toPhoneStorage(a, R.id.tv_backup);
        return message();
    }

    private static String restore(SettingsActivity a, File picked) {
        toPhoneStorage(a, R.id.tv_restore);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        return message();
    }

    /**
     * Builds a real Drive client over NetHttpTransport with its root URL set to a newly started
     * DriveServer. The given HttpRequestInitializer runs for every request, so a test can make
     * requests fail until it flips a flag. Storing the server in the field lets stopServer end it
     * after the test.
     */
    private DriveServiceHelper drive(HttpRequestInitializer account) throws Exception {
        StubHttps.trust();
        server = DriveServer.start(0);
        return new DriveServiceHelper(new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), account)
                .setRootUrl(server.url()).build());
    }

    /**
     * DriveManager keeps its helper in a private field. Reflection swaps in the test's helper so
     * the manager's list and download calls reach the local server. This breaks if the field is
     * renamed.
     */
    private static void setHelper(DriveManager manager, DriveServiceHelper helper) throws Exception {
        Field field = DriveManager.class.getDeclaredField("mDriveServiceHelper");
        field.setAccessible(true);
        field.set(manager, helper);
    }

    /** The picking app grants read access only: a persistable write grant is refused, as on a device. */
    @Implements(ContentResolver.class)
    public static class ReadOnlyGrants extends ShadowContentResolver {
        /**
         * The write bit is tested with a bitwise AND, so read plus write is refused as well as
         * write alone. A read-only request goes on to Robolectric's normal handling.
         */
        @Implementation
        protected void takePersistableUriPermission(Uri uri, int modeFlags) {
            if ((modeFlags & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0) throw new SecurityException("No write grant for " + uri);
            super.takePersistableUriPermission(uri, modeFlags);
        }
    }

    /**
     * Writes the text in the platform default charset into the activity's cache dir, replacing any
     * earlier file of the same name.
     */
    private static File file(Activity a, String name, String text) throws Exception {
        File f = new File(a.getCacheDir(), name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    /**
     * Job: Settings → Backup → Phone storage writes a JSON backup and shows its path; no notes shows
     * "notes empty"; a full disk shows the failure; turning the device with the sheets open closes them.
     */
    @Test
    public void backupToPhoneStorage() throws Exception {
        // The controller is kept so the activity can be recreated, as on rotation, while the
        // backup sheet is open.
        ActivityController<SettingsActivity> turned = start(SettingsActivity.class, new Intent());
        turned.get().findViewById(R.id.rltv_backup_restore).performClick();
        idle();
        click(R.id.tv_backup);
        SettingsActivity a = turned.recreate().get();
        idle();
        // After recreation, no DialogFragment may remain in the new activity's fragment manager.
        assertTrue(a.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        // With the table still empty, backup shows the empty-notes message instead of a saved
        // path.
        assertEquals(a.getString(R.string.notes_empty_msg), backup(a));

        saveNote("Milk", "<p>2 litres</p>");
        String shown = backup(a);
        String prefix = a.getString(R.string.local_backup_success_msg);
        assertTrue(shown, shown.startsWith(prefix));
        // The message is the success prefix followed directly by the file path, so cutting off the
        // prefix leaves the file. Its parent folder must be the app's backup folder.
        File backup = new File(shown.substring(prefix.length()));
        assertEquals(Global.BACKUP_FOLDER, backup.getParentFile().getName());
        // The backup is a JSON array of note objects, and the first element's note field must hold
        // the saved HTML unchanged.
        assertEquals("<p>2 litres</p>", JsonParser.parseString(new String(Files.readAllBytes(backup.toPath())))
                .getAsJsonArray().get(0).getAsJsonObject().get("note").getAsString());

        // The test builds the file names it expects from the current time to the minute, using the
        // pattern dd_MM_yyyy_hh_mm_a. It links the names for this minute and the next to
        // /dev/full, where writes fail with a no-space error. This keeps the failure in place even
        // if the clock passes a minute boundary, e.g. at 10:30:59 AM both the _10_30_AM and
        // _10_31_AM names are linked.
        for (int minute = 0; minute < 2; minute++) {
            File full = new File(backup.getParentFile(), Global.PREFIX_BACKUP_FILE_NAME
                    + new SimpleDateFormat("dd_MM_yyyy_hh_mm_a").format(new Date(System.currentTimeMillis() + minute * 60_000L)) + ".txt");
            // createSymbolicLink throws if the path already exists, so any earlier file with that
            // name is removed first.
            full.delete();
            Files.createSymbolicLink(full.toPath(), Paths.get("/dev/full"));
        }
        assertEquals(a.getString(R.string.local_backup_failed), backup(a));
    }

    /** Job: a picked backup file, granted for reading only, restores its notes with the success dialog, twice adds nothing; a non-backup fails. */
    @Test
    @Config(shadows = ReadOnlyGrants.class)
    public void restoreFromPhoneStorage() throws Exception {
        // Two notes are saved, exported with the app's own JSON export and then deleted, so the
        // restore starts from an empty table with a genuine backup file.
        saveNote("Milk", "<p>2 litres</p>");
        saveNote("Eggs", "<p>12</p>");
        Global.isBackUpForLocal = true;
        File backup = new File(MyDatabase.exportJsonBackup());
        for (Notes n : MyDatabase.getAllNotes()) MyDatabase.deleteNote(n);

        SettingsActivity a = settings();
        String success = a.getString(R.string.success_restore_msg);
        // Restoring the same file twice must leave exactly the two notes. The second restore still
        // reports success but adds no copies.
        assertEquals(success, restore(a, backup));
        assertEquals("Milk,Eggs", titles());
        assertEquals(success, restore(a, backup));
        assertEquals("Milk,Eggs", titles());
        // A file that is not a JSON backup shows the failure message and leaves the table as it
        // was.
        assertEquals(a.getString(R.string.failed_restore_msg), restore(a, file(a, "notes.txt", "not a backup")));
        assertEquals("Milk,Eggs", titles());
    }

    /** Job: through DriveServiceHelper, an uploaded backup is listed by name and downloads to the same bytes. */
    @Test
    public void driveUploadListDownload() throws Exception {
        // A null initializer means requests are sent without any account credentials.
        DriveServiceHelper helper = drive(null);
        SettingsActivity a = settings();
        File backup = file(a, "BACKUP_01_02_2024_10_30_AM.txt", "[{\"title\":\"Milk\"}]");
        // With a null name, the uploaded Drive file keeps the local file's name, as the first
        // assertion checks.
        GoogleDriveFileHolder up = await(helper.uploadFile(backup, "text/plain", null));
        // This second file's name lacks the BACKUP prefix, and the listing must leave it out.
        await(helper.uploadFile(file(a, "photo.txt", "x"), "text/plain", null));

        assertEquals(backup.getName(), up.getName());
        assertEquals(backup.getName(), helper.listDriveBackupFiles().stream()
                .map(com.google.api.services.drive.model.File::getName).collect(Collectors.joining(",")));
        File down = new File(a.getCacheDir(), "down.txt");
        await(helper.downloadFile(down, up.getId()));
        assertArrayEquals(Files.readAllBytes(backup.toPath()), Files.readAllBytes(down.toPath()));
    }

    /**
     * Job: SelectBackupFromDriveDialog lists the Drive files and a tap on restore hands the downloaded
     * path on; without a signed-in account a download reports failure; turning the device closes the dialog.
     */
    @Test
    public void driveDialogListsAndRestores() throws Exception {
        DriveServiceHelper helper = drive(null);
        ActivityController<SettingsActivity> controller = start(SettingsActivity.class, new Intent());
        SettingsActivity a = controller.get();
        // Here the third argument names the Drive file, so the local names "one" and "two" differ
        // from the names the dialog lists.
        await(helper.uploadFile(file(a, "one", "[1]"), "text/plain", "BACKUP_one.txt"));
        await(helper.uploadFile(file(a, "two", "[2]"), "text/plain", "BACKUP_two.txt"));
        // The new manager has no working helper yet, so the first download must report through
        // onDownloadFailed. The test's helper is set only after that check.
        DriveManager manager = new DriveManager(a);
        String[] downloaded = new String[1];
        Exception[] failed = new Exception[1];
        // A dynamic Proxy implements the listener interface without writing out its other methods.
        // Only the two download callbacks are recorded, into one-element arrays that the lambda
        // can write; every other call does nothing.
        OnDriveTransactionListener listener = (OnDriveTransactionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnDriveTransactionListener.class}, (p, m, args) -> {
                    if (m.getName().equals("onDownloadSuccess")) downloaded[0] = (String) args[0];
                    if (m.getName().equals("onDownloadFailed")) failed[0] = (Exception) args[0];
                    return null;
                });
        manager.downloadFile("none", listener);
        assertNotNull(failed[0]);
        setHelper(manager, helper);

        SelectBackupFromDriveDialog dialog = new SelectBackupFromDriveDialog(manager, listener);
        dialog.show(a.getSupportFragmentManager(), "drive");
        idle();
        RecyclerView list = dialog.getDialog().findViewById(R.id.recycler_view);
        // The list fills from a Drive call made off the main thread, so the test polls until both
        // rows are bound.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("BACKUP_one.txt\nRestore\nBACKUP_two.txt\nRestore\n", texts(list));

        // Row 1 is BACKUP_two.txt. Its restore button's drawing rect is offset into the list's
        // coordinates, and a down/up pair 50 ms apart at its centre goes through the list's own
        // touch handling.
        View restore = list.getChildAt(1).findViewById(R.id.btn_restore);
        Rect at = new Rect();
        restore.getDrawingRect(at);
        list.offsetDescendantRectToMyCoords(restore, at);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        waitFor(() -> downloaded[0] != null);
        // The path handed to the listener must hold the bytes of the second upload, "[2]". After
        // handing it on, the dialog has removed itself.
        assertEquals("[2]", new String(Files.readAllBytes(new File(downloaded[0]).toPath())));
        assertFalse(dialog.isAdded());

        // A second dialog is shown and then the activity is recreated. No fragment tagged "drive"
        // may come back.
        new SelectBackupFromDriveDialog(manager, listener).show(a.getSupportFragmentManager(), "drive");
        idle();
        SettingsActivity turned = controller.recreate().get();
        idle();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("drive"));
    }

    /** Job: Settings → Backup → Google Drive, first sign-in then Drive consent, uploads the backup and shows success on this screen. */
    @Test
    public void backupToDriveAfterSignInAndConsent() throws Exception {
        // The flag is a one-element array so the initializer lambda can read a value the test
        // flips later. Until then, every Drive request throws UserRecoverableAuthIOException.
        boolean[] consented = {false};
        DriveServiceHelper helper = drive(request -> {
            if (!consented[0]) throw new UserRecoverableAuthIOException(new UserRecoverableAuthException("NeedPermission", new Intent()));
        });
        ActivityController<SettingsActivity> controller = start(SettingsActivity.class, new Intent());
        SettingsActivity a = controller.get();
        // The activity's own DriveManager, held in a private field, gets the helper for the local
        // server.
        Field manager = SettingsActivity.class.getDeclaredField("driveManager");
        manager.setAccessible(true);
        setHelper((DriveManager) manager.get(a), helper);
        saveNote("Milk", "<p>2 litres</p>");
        a.findViewById(R.id.rltv_backup_restore).performClick();
        idle();
        click(R.id.tv_backup);
        click(R.id.tv_google_drive);

        // The first screen started for a result is the sign-in. Its result is delivered between
        // pause and resume, the order an activity sees when it returns from another screen, and
        // the settings screen must not finish.
        Intent signIn = shadowOf(a).getNextStartedActivityForResult().intent;
        controller.pause();
        shadowOf(a).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        controller.resume();
        assertFalse(a.isFinishing());
        // The upload fails the auth check off the main thread, and the activity then starts a
        // consent screen for a result. The test waits for it and requires request code 1006.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult consent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1006, consent.requestCode);
        // The flag flips before the consent result is delivered, so later requests pass the
        // initializer. The success dialog must then show, with exactly one file on Drive.
        consented[0] = true;
        shadowOf(a).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals(a.getString(R.string.backup_success_msg), message());
        assertEquals(1, helper.listDriveBackupFiles().size());
    }
}
