package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.GoogleSignInHelper;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app as the manifest builds it, and a reset of the app's static state
 * (singletons, flags) after each test, since Robolectric keeps classes between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @Before
    public void retrofitAnswersOnMainThread() {
        // As on a device, Retrofit hands answers to the main thread only when it sees Android's
        // VM; it decides once, on first use, and OkHttp must not see it.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    @After
    public void resetAppStatics() {
        SessionManager.ourInstance = null;
        GoogleSignInHelper.ourInstance = null;
        Global.CanShowAppLock = true;
        Global.canChangeLangInSettings = false;
        Global.canChangeLangInMainScreen = false;
        Locale.setDefault(Locale.US);
    }

    protected static SessionManager session() {
        return SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A note saved the way the editor saves it. */
    protected static Notes saveNote(String title, String html) {
        Notes note = new Notes();
        note.setTitle(title);
        note.setNote(html);
        note.setCreatedDate(Calendar.getInstance().getTime());
        note.setModifiedDate(Calendar.getInstance().getTime());
        MyDatabase.saveNote(note);
        return note;
    }

    /** Starts an activity through its whole start-up, with the intro already seen. */
    protected static <T extends Activity> ActivityController<T> start(Class<T> activity, Intent intent) {
        session().setIsFirstTime(false);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** The next activity that a screen started, started itself. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on other threads (servers, tasks), running what they post to the main thread. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Every shown text under a view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
