/*
 * Robolectric tests of the PIN lock flows: the LockUnlockActivity keypad in unlock, create and
 * reset modes, locking a note from the editor, the app lock on returning to MainActivity, and
 * forgot-PIN through Google sign-in, a local NotesApiServer and OTPVerificationActivity. Each
 * screen is built from an intent that carries its mode as a Global enum name. The helpers type a
 * PIN by clicking keypad buttons found by their text, and lastStarted drains the started-activity
 * queue so the next screen is built from the final intent. Results are passed back by hand with
 * receiveResult. Because Global.serverURL and the server outlive a single test, the @After method
 * restores the URL and stops any server.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.RetrofitConfiguration.RetrofitClient;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.AddNoteActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.LockUnlockActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.MainActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.OTPVerificationActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.SettingsSubmenusActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;

import java.util.HashSet;

import okhttp3.OkHttpClient;


import stubs.StubHttps;
import stubs.notesapi.NotesApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PinLockTest extends AppTestSupport {

    private final String serverUrl = Global.serverURL;
    private NotesApiServer api;

    @After
    public void stopServerAndSignOut() {
        if (api != null) api.stop();
        Global.serverURL = serverUrl;
        // The forgot-PIN tests make the same zbn.zbc(...).zbd() call on the application at their
        // start, so each test also ends with it.
        zbn.zbc(RuntimeEnvironment.getApplication()).zbd();
    }

    /**
     * True only when the latest dialog exists, is still showing and has the text somewhere in its
     * view tree.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * The lock screen's mode travels in the ActionForLock extra as the enum's name.
     */
    private static Intent lockIntent(Global.LockScreenAction action) {
        return intent(LockUnlockActivity.class).putExtra("ActionForLock", action.name());
    }

    /**
     * Opens SettingsSubmenusActivity on the privacy and security submenu, named in the
     * SettingsSubmenu extra.
     */
    private static ActivityController<SettingsSubmenusActivity> privacySettings() {
        return start(SettingsSubmenusActivity.class, intent(SettingsSubmenusActivity.class)
                .putExtra("SettingsSubmenu", Global.SettingsSubmenu.PRIVACY_SECURITY.name()));
    }

    /**
     * Each digit is a click on the keypad button whose text is that digit. The idle afterwards
     * lets the screen react to the full PIN.
     */
    private static void type(Activity lock, String digits) {
        for (char digit : digits.toCharArray()) {
            key(lock.findViewById(R.id.pin_lock_view), String.valueOf(digit)).performClick();
        }
        idle();
    }

    /**
     * Depth-first search for a Button whose text equals the given string; it returns null if no
     * such button is found.
     */
    private static View key(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = key(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String title(Activity lock) {
        return ((TextView) lock.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Reads every queued started intent and returns the last, or null if none was started. The
     * queue is left empty afterwards.
     */
    private static Intent lastStarted(Activity any) {
        Intent intent, last = null;
        while ((intent = shadowOf(any).getNextStartedActivity()) != null) last = intent;
        return last;
    }

    /**
     * Asserts that the intent targets LockUnlockActivity, then builds that screen from the same
     * intent so its extras set the mode.
     */
    private static LockUnlockActivity lockScreen(Intent intent) {
        assertEquals(LockUnlockActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LockUnlockActivity.class, intent).setup().get();
    }

    /** The PIN keypad: the forgot link shows under it; in unlock mode the right PIN finishes with RESULT_OK, a wrong one shows the wrong-password title. */
    @Test
    public void keypadUnlocksOnlyWithTheRightPin() {
        session().setPassword("2580");
        LockUnlockActivity lock = start(LockUnlockActivity.class, lockIntent(Global.LockScreenAction.UNLOCK)).get();
        View window = lock.getWindow().getDecorView();
        // The decor view is laid out at the display size so the forgot button has a real position.
        // Its bottom edge, top plus height, must fall within the screen height.
        int width = lock.getResources().getDisplayMetrics().widthPixels, height = lock.getResources().getDisplayMetrics().heightPixels;
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
        View forgot = lock.findViewById(R.id.btn_forgot_password);
        int[] at = new int[2];
        forgot.getLocationInWindow(at);
        assertTrue(forgot.getHeight() > 0 && at[1] + forgot.getHeight() <= height);
        assertEquals(lock.getString(R.string.title_enter_password), title(lock));
        // A wrong PIN keeps the screen open and switches the title to the wrong-password text.
        type(lock, "2581");
        assertFalse(lock.isFinishing());
        assertEquals(lock.getString(R.string.wrong_password), title(lock));
        type(lock, "2580");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    /** Create a PIN: the editor's lock button opens create mode; a mismatch is refused, the same PIN twice saves it and locks the note. */
    @Test
    public void lockButtonCreatesPinAndLocksNote() {
        // A new note, with isActionForEdit false and CanShowAppLock false in the intent.
        AddNoteActivity editor = start(AddNoteActivity.class, intent(AddNoteActivity.class)
                .putExtra("isActionForEdit", false).putExtra("CanShowAppLock", false)).get();
        ((TextView) editor.findViewById(R.id.et_title)).setText("Bank");
        editor.findViewById(R.id.lock_unlock_card).performClick();
        // The lock button starts the lock screen. The request intent is kept so the result can
        // later be passed back against it.
        Intent request = lastStarted(editor);
        LockUnlockActivity lock = lockScreen(request);
        assertEquals(lock.getString(R.string.create_new_password), title(lock));
        type(lock, "1234");
        assertEquals(lock.getString(R.string.confirm_password), title(lock));
        // The second entry must match the first. 4321 does not, so the screen stays open and no
        // password is stored yet.
        type(lock, "4321");
        assertFalse(lock.isFinishing());
        assertNull(session().getCurrentPassword());
        type(lock, "1234");
        assertTrue(lock.isFinishing());
        assertEquals("1234", session().getCurrentPassword());
        // The result comes back with no data. The option-menu click comes before the lookup, which
        // expects the note saved with isLocked set.
        shadowOf(editor).receiveResult(request, shadowOf(lock).getResultCode(), null);
        editor.findViewById(R.id.btn_option_menu).performClick();
        Notes saved = MyDatabase.getNoteByTitle("Bank");
        assertTrue(saved.getIsLocked());
    }

    /** App lock: enabled in Privacy settings, MainActivity shows the lock screen on return; a wrong PIN is refused, the right one opens the notes. */
    @Test
    public void appLockAsksForPinOnReturn() {
        session().setPassword("1234");
        saveNote("Groceries", "<p>milk</p>");
        ActivityController<SettingsSubmenusActivity> settings = privacySettings();
        // The switch turns the setting on and its label shows the "on" text. Settings is then torn
        // down before MainActivity starts.
        settings.get().findViewById(R.id.switch_enable_app_lock).performClick();
        assertTrue(session().isAppLockEnabled());
        assertEquals(settings.get().getString(R.string.on),
                ((TextView) settings.get().findViewById(R.id.tv_app_lock_enable_value)).getText().toString());
        settings.pause().stop().destroy();
        ActivityController<MainActivity> main = start(MainActivity.class, intent(MainActivity.class));
        // A fresh start of MainActivity opens no lock screen.
        assertNull(lastStarted(main.get()));
        // Pausing, stopping and restarting the activity acts as leaving the app and coming back,
        // and that return is what asks for the PIN.
        main.pause().stop().restart().start().resume();
        Intent request = lastStarted(main.get());
        LockUnlockActivity lock = lockScreen(request);
        assertEquals(Global.LockScreenAction.UNLOCK.name(), request.getStringExtra("ActionForLock"));
        type(lock, "9999");
        assertFalse(lock.isFinishing());
        type(lock, "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // MainActivity gets RESULT_OK by hand, and after that it stays open and lists the note.
        shadowOf(main.get()).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        assertFalse(main.get().isFinishing());
        assertTrue(texts(main.get().findViewById(R.id.recyclerView)).contains("Groceries"));
    }

    /** Change the PIN: set-password for a registered user opens reset mode; a wrong old PIN is refused, then the old PIN and the new one twice replace it. */
    @Test
    public void setPasswordChangesPin() {
        // Registration details are saved first, so set-password opens the mode that asks for the
        // old PIN.
        session().saveRegistrationDetails("ann@example.com", "g-1", 7);
        session().setPassword("1234");
        SettingsSubmenusActivity settings = privacySettings().get();
        settings.findViewById(R.id.btn_set_password).performClick();
        LockUnlockActivity lock = lockScreen(lastStarted(settings));
        assertEquals(lock.getString(R.string.enter_old_password), title(lock));
        // A wrong old PIN shows a toast and leaves the screen asking for the old PIN.
        type(lock, "4321");
        assertEquals(lock.getString(R.string.old_password_incorrect), ShadowToast.getTextOfLatestToast());
        assertEquals(lock.getString(R.string.enter_old_password), title(lock));
        type(lock, "1234");
        assertEquals(lock.getString(R.string.create_new_password), title(lock));
        // With the old PIN accepted, 7777 is entered as the new PIN and then again as its
        // confirmation.
        type(lock, "7777");
        type(lock, "7777");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals("7777", session().getCurrentPassword());
    }

    /** A locked note in the list hides its text and opens only after the PIN. */
    @Test
    public void lockedNoteOpensOnlyAfterPin() {
        session().setPassword("1234");
        Notes diary = saveNote("Diary", "<p>secret text</p>");
        diary.setIsLocked(true);
        MyDatabase.saveNote(diary);
        MainActivity main = start(MainActivity.class, intent(MainActivity.class)).get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertTrue(texts(list).contains("Diary"));
        assertFalse(texts(list).contains("secret text"));
        // Taps the first row at its centre with a down and an up 10 ms apart.
        View row = list.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // The tap on the locked row starts the lock screen; the editor does not open yet.
        Intent request = lastStarted(main);
        LockUnlockActivity lock = lockScreen(request);
        type(lock, "0000");
        assertFalse(lock.isFinishing());
        type(lock, "1234");
        shadowOf(main).receiveResult(request, shadowOf(lock).getResultCode(), null);
        // Only after RESULT_OK reaches MainActivity does it start the editor, and the editor shows
        // the hidden text.
        Intent open = lastStarted(main);
        assertEquals(AddNoteActivity.class.getName(), open.getComponent().getClassName());
        AddNoteActivity editor = Robolectric.buildActivity(AddNoteActivity.class, open).setup().get();
        assertTrue(texts(editor.findViewById(R.id.aztec)).contains("secret text"));
    }

    /** Forgot PIN: Google sign-in, register and sendOtp reach the stand-in; the lock screen still takes the old PIN; a wrong code is refused, resend makes a new one, the right one opens create mode; the editor then restarts once for the language, not again and again. */
    @Test
    public void forgotPinThroughOtpOpensCreateMode() throws Exception {
        StubHttps.trust();
        api = NotesApiServer.start(0);
        // The app's API calls are pointed at the local NotesApiServer.
        Global.serverURL = api.url();
        zbn.zbc(RuntimeEnvironment.getApplication()).zbd();
        // ANDROID_ID is given a fixed value before the flow starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d1");
        session().setPassword("1234");
        LockUnlockActivity lock = start(LockUnlockActivity.class, lockIntent(Global.LockScreenAction.UNLOCK)).get();
        lock.findViewById(R.id.btn_forgot_password).performClick();
        Intent signIn = lastStarted(lock);
        // The same account is handed to zbn.zbc(lock).zbe and returned as the googleSignInAccount
        // extra of the sign-in result.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-118", null, "ann@example.com", null, null, null, null, 0L, "g-118", new HashSet<>());
        zbn.zbc(lock).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        shadowOf(lock).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // Registration and the OTP request run asynchronously, so the test waits until the lock
        // screen has started its next activity.
        waitFor(() -> shadowOf(lock).peekNextStartedActivity() != null);
        assertEquals("g-118", session().getGoogleCode());
        assertTrue(session().getUserId() > 0);
        OTPVerificationActivity otp = next(lock, OTPVerificationActivity.class);
        // The OTP screen is queued, yet the lock screen still accepts the old PIN.
        assertEquals(lock.getString(R.string.title_enter_password), title(lock));
        type(lock, "1234");
        assertTrue(lock.isFinishing());
        String first = api.lastOtp("ann@example.com");
        TextView code = otp.findViewById(R.id.et_otp);
        // A wrong code is made from the sent one by adding 1 modulo 1_000_000 and padding to six
        // digits, so it never equals the sent code. For example, 999999 wraps to 000000.
        code.setText(String.format("%06d", (Integer.parseInt(first) + 1) % 1_000_000));
        otp.findViewById(R.id.btn_confirm_otp).performClick();
        waitFor(() -> dialogShows(otp.getString(R.string.invalid_otp_msg)));
        assertTrue(dialogShows(otp.getString(R.string.invalid_otp)));
        otp.findViewById(R.id.btn_resend).performClick();
        // Resend counts only once the server's latest code differs from the first one.
        waitFor(() -> !first.equals(api.lastOtp("ann@example.com")));
        code.setText(api.lastOtp("ann@example.com"));
        otp.findViewById(R.id.btn_confirm_otp).performClick();
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        // The correct code starts the lock screen in create mode.
        LockUnlockActivity create = lockScreen(lastStarted(otp));
        assertEquals(otp.getString(R.string.create_new_password), title(create));
        AddNoteActivity editor = start(AddNoteActivity.class, intent(AddNoteActivity.class).putExtra("isActionForEdit", false)).get();
        // The first editor starts a second AddNoteActivity for the language, and that second one
        // stays open rather than restarting in turn.
        assertFalse(next(editor, AddNoteActivity.class).isFinishing());
    }

    /** Forgot PIN when a step fails: a cancelled sign-in, an OTP request the notes API does not answer, a code confirmed offline or unanswered each close the loading dialog; requests time out after 60 s. */
    @Test
    public void forgotPinFailuresCloseTheLoadingDialog() throws Exception {
        // The Retrofit client's call factory is an OkHttpClient with a 60_000 ms read timeout.
        assertEquals(60_000, ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).readTimeoutMillis());
        api = NotesApiServer.start(0);
        Global.serverURL = api.url();
        // The server is stopped right after starting, so Global.serverURL points at an address
        // that nothing answers.
        api.stop();
        zbn.zbc(RuntimeEnvironment.getApplication()).zbd();
        session().setPassword("1234");
        LockUnlockActivity lock = start(LockUnlockActivity.class, lockIntent(Global.LockScreenAction.UNLOCK)).get();
        lock.findViewById(R.id.btn_forgot_password).performClick();
        // Forgot shows the loading dialog held in Global.alertDialog. A cancelled sign-in result
        // then sets that field back to null.
        assertTrue(Global.alertDialog.isShowing());
        shadowOf(lock).receiveResult(lastStarted(lock), Activity.RESULT_CANCELED, null);
        assertNull(Global.alertDialog);
        session().saveRegistrationDetails("ann@example.com", "g-118", 1);
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-118", null, "ann@example.com", null, null, null, null, 0L, "g-118", new HashSet<>());
        zbn.zbc(lock).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        // The user is now registered and signed in, so forgot goes straight to the OTP request. It
        // gets no answer, the dialog field is cleared and a toast is shown.
        lock.findViewById(R.id.btn_forgot_password).performClick();
        waitFor(() -> Global.alertDialog == null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        OTPVerificationActivity otp = start(OTPVerificationActivity.class, intent(OTPVerificationActivity.class)).get();
        ((TextView) otp.findViewById(R.id.et_otp)).setText("123456");
        ConnectivityManager network = (ConnectivityManager) otp.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, confirm shows the no-internet dialog at once and leaves no
        // loading dialog behind.
        shadowOf(network).setActiveNetworkInfo(null);
        otp.findViewById(R.id.btn_confirm_otp).performClick();
        assertTrue(dialogShows(otp.getString(R.string.no_internet_connection_msg)));
        assertNull(Global.alertDialog);
        // Back online, confirm reaches for the stopped server and the loading dialog is cleared
        // once the call fails.
        shadowOf(network).setActiveNetworkInfo(online);
        otp.findViewById(R.id.btn_confirm_otp).performClick();
        waitFor(() -> Global.alertDialog == null);
    }
}
