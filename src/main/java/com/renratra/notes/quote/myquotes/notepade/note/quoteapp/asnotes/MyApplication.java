/*
 * Sets up the process when the app starts, in a fixed order: it applies the saved language, starts
 * Firebase, starts DBFlow and opens "ASNotesDatabase" for writing, registers for activity
 * lifecycle events, and then sets up Sentry. If any step throws, the catch reports the exception
 * and every later step is skipped. The lifecycle callbacks keep a static reference to the most
 * recently resumed activity, which getCurrentActivity returns.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.LanguageHelper;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;
import com.google.firebase.FirebaseApp;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private final String TAG = "MyApplication";
    /**
     * onActivityResumed writes this, and it keeps the last resumed activity until another activity
     * resumes or that activity is destroyed.
     */
    private static Context mCurrentActivity = null;

    //Return an Activity (or null) of the most recent resumed activity
    public static Context getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A single try wraps all the steps, so a failure early on, for example in setLocale, also
        // leaves Sentry uninitialised and the lifecycle callbacks unregistered.
        try {

            // The locale is applied first, using the language stored in SessionManager, so later
            // setup runs with that language already active.
            LanguageHelper.setLocale(MyApplication.this,
                    SessionManager.getInstance(this).getLanguage());

            //init firebase
            FirebaseApp.initializeApp(this);

            FlowManager.init(new FlowConfig.Builder(this).build());
            // Asking for the writable database opens it now, at startup, instead of on the first
            // query.
            FlowManager.getDatabase("ASNotesDatabase").getWritableDatabase();

            // Only activities resumed after this call are tracked, and if an earlier step threw,
            // getCurrentActivity stays null.
            registerActivityLifecycleCallbacks(this);

            SentryAndroid.init(this, options -> {
                options.setDsn("https://YOUR_SENTRY_KEY@sentry.example/5");
                // Returning null from beforeSend discards the event, so DEBUG-level events are
                // never sent and every other event goes out unchanged.
                options.setBeforeSend((event, hint) -> {
                    if (SentryLevel.DEBUG.equals(event.getLevel())) {
                        return null;
                    } else {
                        return event;
                    }
                });
            });


        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".onCreate()", e);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MyApplication.mCurrentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is the one stored, so
        // destroying an older activity does not wipe a newer one.
        if (mCurrentActivity == activity) mCurrentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }
}
