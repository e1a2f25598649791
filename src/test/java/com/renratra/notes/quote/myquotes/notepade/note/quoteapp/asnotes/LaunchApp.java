package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubHttps;
import stubs.notesapi.NotesApiServer;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine: Robolectric builds MyApplication from the manifest, the
 * launcher activity is resolved through the PackageManager and started, and the first screen's
 * texts are printed (with a PNG under target/ where native graphics runs: x86_64 Linux). A fresh
 * install shows the intro; Skip is pressed and the launcher started again, which shows the notes.
 * The notes API stand-in (stubs/server) is started beside it. Run it alone: mvn -q test -Dtest=LaunchApp.
 */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {

    static final boolean NATIVE_GRAPHICS = System.getProperty("os.name").startsWith("Linux")
            && System.getProperty("os.arch").matches("amd64|x86_64");

    /** Chooses Robolectric's graphics mode before it reads its configuration. */
    public static class Runner extends RobolectricTestRunner {
        static {
            System.setProperty("robolectric.graphicsMode", NATIVE_GRAPHICS ? "NATIVE" : "LEGACY");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        // The notes API stand-in runs beside the app, and the app is pointed at it.
        StubHttps.trust();
        NotesApiServer api = NotesApiServer.start(0);
        Global.serverURL = api.url();
        System.out.println("Notes API stand-in: " + api.url());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Activity intro = launch(app, "intro");
        intro.findViewById(R.id.btn_skip).performClick();
        launch(app, "notes");
        api.stop();
    }

    private Activity launch(Application app, String name) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // The launcher may hand over to another screen (the intro on a fresh install).
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + name + ")");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        screenshot(root, name);
        return activity;
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void screenshot(View root, String name) throws Exception {
        if (!NATIVE_GRAPHICS) {
            System.out.println("  (no screenshot: Robolectric's native graphics runs on x86_64 Linux only)");
            return;
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getAbsolutePath());
    }
}
