/*
 * Robolectric tests that drive the settings screens with simulated clicks, then check the values
 * stored in the session, the layout MainActivity uses, and the intents the screens start. The
 * settings() and general() helpers reach each screen the way a user does: they click a control,
 * take the next started intent and build a new activity controller from it. The night mode set
 * through AppCompatDelegate is static, process-wide state, so the @After hook resets it after
 * every test.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnConfirmClickListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.MainActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.SettingsActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.SettingsSubmenusActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.fragments.SelectThemeStyleDialog;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.NotesScreensTest.list;
import static com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.NotesScreensTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsScreensTest extends AppTestSupport {

    @After
    public void resetNightMode() {
        // Without this, a test that ends in Dark would make the next test's activities start in
        // night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** General settings: the theme row switches Light/Dark and stores it; the list-type row switches Grid/Card. */
    @Test
    public void generalSettingsThemeAndListType() {
        ActivityController<SettingsSubmenusActivity> general = general(settings().get());
        // With zero clicks the helper only reads the label, so this checks the starting theme.
        assertEquals("Light", themeAfterClick(general, 0));
        // The helper uses the same controller each time, so this single click toggles from the
        // state left by the line above.
        assertEquals("Dark", themeAfterClick(general, 1));
        assertEquals("Dark", session().getCurrentTheme());
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so this checks that
        // the activity's resources really switched to night mode, not just that the label and the
        // stored string changed.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, general.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals("Light", themeAfterClick(general, 1));
        assertEquals("Light", session().getCurrentTheme());

        TextView type = general.get().findViewById(R.id.tv_view_type);
        assertEquals("Grid", type.getText().toString());
        general.get().findViewById(R.id.rltv_note_list_view_type).performClick();
        assertEquals("Card", type.getText().toString());
        // A fresh MainActivity reads the stored list type when it is created, so Card must give a
        // one-column staggered grid.
        MainActivity main = start(MainActivity.class, null).get();
        assertEquals(1, ((StaggeredGridLayoutManager) list(main).getLayoutManager()).getSpanCount());
        general.get().findViewById(R.id.rltv_note_list_view_type).performClick();
        assertEquals("Grid", type.getText().toString());
        // Switching back to Grid must store 1 as the list item type.
        assertEquals(1, session().getListItemType());
    }

    /** Switching off the task-reminders switch hides completed notes from the list; opened without a submenu, the switch is stored too. */
    @Test
    public void completedNotesHiddenBySwitch() {
        Notes done = saveNote("Done", "<p>x</p>");
        // saveNote has already stored the note, so the completed flag needs a second save to be
        // persisted.
        done.setIsCompleted(true);
        MyDatabase.saveNote(done);
        saveNote("Open", "<p>y</p>");
        // Before the switch changes, the completed note is still listed.
        assertTrue(texts(list(start(MainActivity.class, null).get())).contains("Done"));
        // The "SettingsSubmenu" extra picks which submenu the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsSubmenusActivity.class)
                .putExtra("SettingsSubmenu", "TASK_REMINDERS");
        CompoundButton show = start(SettingsSubmenusActivity.class, intent).get().findViewById(R.id.switch_show_completed_task);
        // The switch starts checked because completed tasks are shown at first.
        assertTrue(show.isChecked());
        show.performClick();
        assertFalse(session().canShowCompletedTasks());
        // A new MainActivity is started so the list is rebuilt from the changed setting.
        String shown = texts(list(start(MainActivity.class, null).get()));
        assertTrue(shown, shown.contains("Open") && !shown.contains("Done"));

        // Without the extra, the switch still reflects the value stored above, which is off, and a
        // click turns it back on.
        CompoundButton noSubmenu = start(SettingsSubmenusActivity.class, null).get().findViewById(R.id.switch_show_completed_task);
        assertFalse(noSubmenu.isChecked());
        noSubmenu.performClick();
        assertTrue(session().canShowCompletedTasks());
    }

    /** The theme-style dialog stores 3D and 2D as its radio buttons change. It comes back, still working, when its screen is recreated. */
    @Test
    public void themeStyleDialogStoresChoice() {
        ActivityController<SettingsActivity> controller = start(SettingsActivity.class, null);
        SettingsActivity host = controller.get();
        // A one-element array lets the anonymous listener change a count, because captured locals
        // must be effectively final.
        int[] changes = {0};
        new SelectThemeStyleDialog(host, new OnConfirmClickListener() {
            public void onYesClicked() {
                changes[0]++;
            }

            public void onCancelClicked() {
            }
        }).show(host.getSupportFragmentManager(), "style");
        // Running the main looper lets the fragment transaction commit so the dialog exists before
        // getLatestDialog is called.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CompoundButton style2d = dialog.findViewById(R.id.rb_2d_style);
        assertTrue(style2d.isChecked());
        dialog.findViewById(R.id.rb_3d_style).performClick();
        assertEquals("3D", session().getThemeStyle());
        style2d.performClick();
        assertEquals("2D", session().getThemeStyle());
        // Each radio change called onYesClicked once, first for 3D and then for 2D, which gives 2.
        assertEquals(2, changes[0]);

        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog fragment.
        controller.recreate();
        idle();
        // The dialog is fetched again because the old one belonged to the destroyed activity.
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rb_3d_style).performClick();
        assertEquals("3D", session().getThemeStyle());
    }

    /** Feedback, rate-us and share start a mail selector to support, the market page, and a text/plain chooser. */
    @Test
    public void feedbackRateShareIntents() {
        SettingsActivity settings = start(SettingsActivity.class, null).get();
        settings.findViewById(R.id.rltv_feedback).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT. Its mailto: selector keeps
        // ACTION_SEND while narrowing the choice to mail apps.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertArrayEquals(new String[]{"support@notesapp.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        settings.findViewById(R.id.linearRateUs).performClick();
        // getNextStartedActivity takes started intents from a queue in order, so this call returns
        // the rate-us intent and not the feedback one.
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), market.getDataString());

        saveNote("Shopping", "<p>milk</p>");
        MainActivity main = start(MainActivity.class, null).get();
        touch(main, "Shopping", 1000);
        main.findViewById(R.id.share_notes).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text is the title, a space, a newline and then the body with its HTML tags
        // dropped, so "<p>milk</p>" becomes "milk".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Shopping \nmilk"));
    }

    /** Choosing "Deutsch" in the language sheet shows German texts on the settings screens. */
    @Test
    public void germanFromLanguageSheet() {
        ActivityController<SettingsActivity> settings = settings();
        SettingsSubmenusActivity general = general(settings.get()).get();
        general.findViewById(R.id.rltv_languages).performClick();
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.languageListView);
        // Checking that index 10 is "Deutsch" makes sure the click below really picks German.
        assertEquals("Deutsch", languages.getAdapter().getItem(10));
        // The view can be null here because only the position (10) and the id (10) are passed on
        // to the click listener.
        languages.performItemClick(null, 10, 10);
        // Choosing a language finishes the submenu screen, and the screen started in its place is
        // read next.
        assertTrue(general.isFinishing());
        String shown = texts(next(general, SettingsSubmenusActivity.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("Allgemein\nDesign\n") && shown.contains("Sprache\n"));
        // The settings screen under the submenu is paused and resumed, as returning to it would.
        // The test then expects a fresh SettingsActivity showing German texts.
        settings.pause().resume();
        shown = texts(next(settings.get(), SettingsActivity.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("Einstellungen\n") && shown.contains("Bewerte uns\n"));
    }

    /** Settings as the list's menu opens it. */
    private static ActivityController<SettingsActivity> settings() {
        MainActivity main = start(MainActivity.class, null).get();
        // clickMenuItem runs the activity's options-item handling for the settings entry.
        shadowOf(main).clickMenuItem(R.id.menu_setting);
        // setup() takes the new activity through create, start and resume, so its views can be
        // clicked right away.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static ActivityController<SettingsSubmenusActivity> general(SettingsActivity settings) {
        settings.findViewById(R.id.btn_general).performClick();
        return Robolectric.buildActivity(SettingsSubmenusActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    /** Clicks the theme row that many times (the screen restarts in the new theme) and reads the theme shown. */
    private static String themeAfterClick(ActivityController<SettingsSubmenusActivity> general, int clicks) {
        for (int i = 0; i < clicks; i++) {
            // general.get() is called on every pass, so a recreated activity is used and not an
            // old reference.
            general.get().findViewById(R.id.rltv_current_theme).performClick();
            // Idling the main looper for one second runs the tasks posted in that time, so the
            // screen has restarted in the new theme before the label is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return ((TextView) general.get().findViewById(R.id.tv_current_theme)).getText().toString();
    }
}
