/*
 * Exercises the notes list, search, language settings and the donation screen by driving real
 * views under Robolectric. Notes are saved with fixed dates so that sort orders are predictable.
 * Each activity's decor view is laid out at 480×1600 pixels before rows are read. Taps, long
 * presses and drags are built from MotionEvents sent to the RecyclerView while the main looper's
 * clock is advanced. The static downTime ties the events of one gesture together, so every gesture
 * must begin with ACTION_DOWN.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes_Table;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.AddNoteActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.DonationActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.MainActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.SettingsSubmenusActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListSettingsDonationTest extends AppTestSupport {

    /**
     * Down time of the gesture in progress. Every later event of the same gesture reuses it.
     */
    private static long downTime;

    /**
     * Saves a note, overwrites its dates with whole minutes past a fixed instant, sets the default
     * colour and saves it again. For example, created 1 and modified 2 give 60,000 ms and 120,000
     * ms past that instant, so sort orders depend only on these offsets.
     */
    private static Notes note(String title, String text, int created, int modified) {
        Notes n = saveNote(title, "<p>" + text + "</p>");
        n.setCreatedDate(new Date(1_700_000_000_000L + created * 60_000L));
        n.setModifiedDate(new Date(1_700_000_000_000L + modified * 60_000L));
        n.setSelectColour(Color.parseColor(Global.DEFAULT_NOTE_BACKGROUND_COLOR));
        MyDatabase.saveNote(n);
        return n;
    }

    private static MainActivity main() {
        MainActivity a = start(MainActivity.class, new Intent()).get();
        layout(a);
        return a;
    }

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due. This
     * is how long-press timeouts and delayed work fire.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs due tasks, then measures and lays out the whole window at exactly 480×1600. Rows then
     * have the sizes and positions that touch coordinates and view-holder lookups need.
     */
    private static void layout(Activity a) {
        idle(0);
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 1600);
    }

    private static RecyclerView list(Activity a) {
        // Returns MainActivity's notes list, or on any other activity the donation amounts list.
        return a.findViewById(a instanceof MainActivity ? R.id.recyclerView : R.id.rec_donation_amount);
    }

    /**
     * Lays out again first, because findViewHolderForAdapterPosition returns null for a row that
     * is not laid out, and this line would then throw.
     */
    private static View row(Activity a, int position) {
        layout(a);
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> shown(Activity a) {
        List<String> out = new ArrayList<>();
        // Reads titles in adapter order. A hidden list, as in the empty state, yields an empty
        // result instead of rows left over.
        for (int i = 0; list(a).isShown() && i < list(a).getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(a, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /**
     * Only ACTION_DOWN starts a new down time. Each event takes the current uptime as its event
     * time, and the looper runs after each event so the work it posts runs.
     */
    private static void touch(Activity a, int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        list(a).dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
        idle(0);
    }

    /**
     * The row's bounds are relative to its parent RecyclerView, so this centre is in the list's
     * own coordinates.
     */
    private static float[] centre(Activity a, int position) {
        View r = row(a, position);
        return new float[]{(r.getLeft() + r.getRight()) / 2f, (r.getTop() + r.getBottom()) / 2f};
    }

    /**
     * A down and an up at the same point, then one second of looper time so the click handler and
     * anything it starts can finish.
     */
    private static void tap(Activity a, int position) {
        float[] c = centre(a, position);
        touch(a, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(a, MotionEvent.ACTION_UP, c[0], c[1]);
        idle(1000);
    }

    /**
     * Holds the pointer down for the long-press timeout plus 100 ms, so the long press fires while
     * the pointer is still down. The caller then moves or lifts.
     */
    private static float[] press(Activity a, int position) {
        float[] c = centre(a, position);
        touch(a, MotionEvent.ACTION_DOWN, c[0], c[1]);
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        return c;
    }

    private static void longPress(Activity a, int position) {
        float[] c = press(a, position);
        touch(a, MotionEvent.ACTION_UP, c[0], c[1]);
        idle(1000);
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        layout(a);
    }

    /** The notes list: a tap opens the editor, a long press selects, back leaves, copy, select all and delete. */
    @Test
    public void tapOpensLongPressSelectsCopyAndDelete() {
        // Alpha was modified later (minute 2) than Bravo (minute 1), and the default order shows
        // the newest modification first.
        note("Alpha", "first", 0, 2);
        note("Bravo", "second", 1, 1);
        MainActivity a = main();
        assertEquals(asList("Alpha", "Bravo"), shown(a));

        tap(a, 1);
        // The tap started the editor. next() builds it from that intent, and its title field must
        // show the tapped note.
        AddNoteActivity editor = next(a, AddNoteActivity.class);
        assertEquals("Bravo", ((EditText) editor.findViewById(R.id.et_title)).getText().toString());

        // A long press enters selection mode, where the selection toolbar replaces the add button;
        // back leaves the mode.
        longPress(a, 1);
        assertTrue(visible(a, R.id.selection_toolbar));
        assertFalse(visible(a, R.id.fab_add));
        a.onBackPressed();
        layout(a);
        assertFalse(visible(a, R.id.selection_toolbar));
        assertTrue(visible(a, R.id.fab_add));

        longPress(a, 0);
        // The copy gets a " - Copy" suffix and is listed first, ahead of its source.
        click(a, R.id.copy_notes);
        assertEquals(asList("Alpha - Copy", "Alpha", "Bravo"), shown(a));

        longPress(a, 0);
        // Select all, then delete confirmed with yes, leaves no active notes and brings up the
        // empty-state image.
        click(a, R.id.cb_selectAll);
        click(a, R.id.delete_notes);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        layout(a);
        assertEquals(asList(), shown(a));
        assertTrue(visible(a, R.id.iv_dataNotFound));
        assertTrue(MyDatabase.getAllActiveNotes(true, Notes_Table.modifiedDate, false).isEmpty());
    }

    /** A selected note's card in the list is shown pressed: its face is darker than an unselected card's. */
    @Test
    public void selectedCardIsPressed() {
        note("Alpha", "first", 0, 2);
        note("Bravo", "second", 1, 1);
        MainActivity a = main();
        longPress(a, 0);
        int selected = face(row(a, 0)), plain = face(row(a, 1));
        assertEquals(Color.parseColor(Global.DEFAULT_NOTE_BACKGROUND_COLOR), plain);
        // The unselected card keeps the default colour, while the selected card has both lower red
        // and lower blue.
        assertTrue(Color.red(selected) < Color.red(plain) && Color.blue(selected) < Color.blue(plain));
    }

    /**
     * The card background is a LayerDrawable whose layer at index 2 is a GradientDrawable. That
     * layer's default colour is taken as the card's face, and a different layer structure makes
     * these casts throw.
     */
    private static int face(View row) {
        LayerDrawable card = (LayerDrawable) row.findViewById(R.id.card_box).getBackground();
        return ((GradientDrawable) card.getDrawable(2)).getColor().getDefaultColor();
    }

    /** Drag: one long press and move on a row moves it; long press, back, then a drag moves a row without a crash. */
    @Test
    public void dragMovesRow() {
        // The item type 2 is stored in the session before MainActivity starts, so the list opens
        // in that mode.
        session().setListItemType(2);
        note("Alpha", "first", 0, 3);
        note("Bravo", "second", 1, 2);
        note("Charlie", "third", 2, 1);
        MainActivity a = main();
        assertEquals(asList("Alpha", "Bravo", "Charlie"), shown(a));
        // Dragging row 0 down by one and a half rows drops Alpha below Bravo.
        drag(a, 0);
        assertEquals(asList("Bravo", "Alpha", "Charlie"), shown(a));
        // Back, then a long press and back again, leaves selection mode before the second drag.
        // That drag must still move Alpha from position 1 to the end.
        a.onBackPressed();
        longPress(a, 1);
        a.onBackPressed();
        drag(a, 1);
        assertEquals(asList("Bravo", "Charlie", "Alpha"), shown(a));
    }

    /** Presses a row past the long-press time and moves it down by one and a half rows in one gesture, then draws a frame. */
    private static void drag(MainActivity a, int position) {
        // The step is a quarter of the row height, so six steps move the pointer one and a half
        // rows; 200-pixel rows give 50-pixel steps and 300 pixels in all. Layout runs before each
        // move so the moved row's new position is measured.
        float step = row(a, position).getHeight() / 4f;
        float[] c = press(a, position);
        for (int i = 1; i <= 6; i++) {
            layout(a);
            touch(a, MotionEvent.ACTION_MOVE, c[0], c[1] + i * step);
        }
        touch(a, MotionEvent.ACTION_UP, c[0], c[1] + 6 * step);
        idle(1000);
        // Drawing onto a bare Canvas runs the list's draw path, with its item decorations, after
        // the drop.
        list(a).draw(new Canvas());
    }

    /** The list's toolbar: the sort popup and the arrow reorder, grid/card switches columns, no notes shows the empty view. */
    @Test
    public void toolbarSortsSwitchesColumnsAndShowsEmpty() {
        ActivityController<MainActivity> controller = start(MainActivity.class, new Intent());
        MainActivity a = controller.get();
        layout(a);
        // With no notes, the empty view and its add button show instead of the list, and that
        // button opens the editor.
        assertTrue(visible(a, R.id.iv_dataNotFound) && visible(a, R.id.btn_addData) && !visible(a, R.id.recyclerView));
        click(a, R.id.btn_addData);
        assertEquals(AddNoteActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Created minutes 1, 2, 0 and modified minutes 2, 0, 1 give a different order for each
        // sort. Newest modified first is Alpha, Charlie, Bravo, and title, still descending, is
        // Charlie, Bravo, Alpha. After the arrow turns the order ascending, created gives Charlie,
        // Alpha, Bravo and modified gives Bravo, Charlie, Alpha.
        note("Alpha", "a", 1, 2);
        note("Bravo", "b", 2, 0);
        note("Charlie", "c", 0, 1);
        // Pause then resume reloads the list, so it picks up the notes saved after start.
        controller.pause().resume();
        assertFalse(visible(a, R.id.iv_dataNotFound));
        assertEquals(asList("Alpha", "Charlie", "Bravo"), shown(a));
        sortBy(a, R.id.rb_filter_by_title);
        assertEquals(asList("Charlie", "Bravo", "Alpha"), shown(a));
        assertEquals("Title", ((TextView) a.findViewById(R.id.tv_filter_by)).getText().toString());
        click(a, R.id.iv_ascending_descending);
        assertEquals(asList("Alpha", "Bravo", "Charlie"), shown(a));
        sortBy(a, R.id.rb_filter_by_date_created);
        assertEquals(asList("Charlie", "Alpha", "Bravo"), shown(a));
        sortBy(a, R.id.rb_filter_by_date_modified);
        assertEquals(asList("Bravo", "Charlie", "Alpha"), shown(a));

        // The grid starts with two columns, and the card/list button toggles the same layout
        // manager between one and two.
        StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) list(a).getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        click(a, R.id.iv_card_list_view);
        assertEquals(1, grid.getSpanCount());
        click(a, R.id.iv_card_list_view);
        assertEquals(2, grid.getSpanCount());
    }

    /**
     * Opens the sort popup from the filter label, clicks an option and requires the popup to close
     * once the choice is made.
     */
    private static void sortBy(Activity a, int option) {
        click(a, R.id.tv_filter_by);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(option).performClick();
        assertFalse(popup.isShowing());
    }

    /** Search: typing in the search item keeps only the notes whose title or text holds the words; a row showing an undated note shows no stale date or colour; a long press selects the found note. */
    @Test
    public void searchKeepsMatchingNotes() {
        // "shopping" matches Shopping list by its title and Ideas by its text, whatever the case,
        // while Work matches "bank" only through its text.
        note("Shopping list", "milk and eggs", 0, 2);
        Notes work = note("Work", "call the Bank", 1, 1);
        // Work has no modified date and a white colour, so its row must show an empty date and a
        // white face, not values kept from an earlier binding.
        work.setModifiedDate(null);
        work.setSelectColour(Color.WHITE);
        MyDatabase.saveNote(work);
        note("Ideas", "a shopping app", 2, 0);
        MainActivity a = main();
        Toolbar bar = a.findViewById(R.id.my_toolbar);
        bar.findViewById(R.id.search).performClick();
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.search).getActionView();
        EditText field = search.findViewById(R.id.search_src_text);
        field.setText("shopping");
        assertEquals(asList("Shopping list", "Ideas"), shown(a));
        field.setText("bank");
        assertEquals(asList("Work"), shown(a));
        assertEquals("", ((TextView) row(a, 0).findViewById(R.id.raw_date_text)).getText().toString());
        assertEquals(Color.WHITE, face(row(a, 0)));
        longPress(a, 0);
        // Work's row is looked up again by title, and its selection checkbox must show.
        assertTrue(row(a, shown(a).indexOf("Work")).findViewById(R.id.checkbox).isShown());
        // Clearing the query brings back all three notes.
        field.setText("");
        assertEquals(3, shown(a).size());
    }

    /** Language: "Français" in General settings is stored and the screens come back in French; "عربي" turns them right to left. */
    @Test
    public void languageSheetAppliesFrenchAndArabic() {
        // The submenu is chosen by the enum name passed in the SettingsSubmenu extra.
        Intent general = new Intent(RuntimeEnvironment.getApplication(), SettingsSubmenusActivity.class)
                .putExtra("SettingsSubmenu", Global.SettingsSubmenu.GENERAL.name());
        SettingsSubmenusActivity s = start(SettingsSubmenusActivity.class, general).get();
        assertEquals("General", ((TextView) s.findViewById(R.id.tv_title_toolbar)).getText().toString());
        s = chooseLanguage(s, "Français");
        assertEquals("fr", session().getLanguage());
        assertEquals("Général", ((TextView) s.findViewById(R.id.tv_title_toolbar)).getText().toString());
        // A newly started main screen also shows French, so the language applies beyond the
        // settings screen.
        assertEquals("Date de modification", ((TextView) main().findViewById(R.id.tv_filter_by)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_LTR, s.getWindow().getDecorView().getLayoutDirection());

        s = chooseLanguage(s, "عربي");
        assertEquals("ar", session().getLanguage());
        layout(s);
        assertEquals(View.LAYOUT_DIRECTION_RTL, s.getWindow().getDecorView().getLayoutDirection());
    }

    /**
     * Finds the language by its display text in the dialog's adapter and clicks it. The choice
     * finishes the settings screen, which starts itself again; next() builds that new instance so
     * the caller works with the restarted screen.
     */
    private static SettingsSubmenusActivity chooseLanguage(SettingsSubmenusActivity s, String language) {
        click(s, R.id.rltv_languages);
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.languageListView);
        int position = 0;
        while (!languages.getAdapter().getItem(position).equals(language)) {
            position++;
        }
        shadowOf(languages).performItemClick(position);
        assertTrue(s.isFinishing());
        return next(s, SettingsSubmenusActivity.class);
    }

    /** Donation: six amounts show, a tap highlights one, the donate button shows the success dialog. */
    @Test
    public void donationHighlightsAmountAndShowsThanks() {
        DonationActivity d = Robolectric.buildActivity(DonationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DonationActivity.class)).setup().get();
        layout(d);
        // Six amounts show: the three values appear twice.
        assertEquals("₹ 1000\n₹ 5000\n₹ 10000\n₹ 1000\n₹ 5000\n₹ 10000\n", texts(list(d)));
        // Position 4, the second ₹ 5000, is tapped. Only that cell takes the text colour, and
        // every other cell keeps the layout background colour.
        tap(d, 4);
        for (int i = 0; i < 6; i++) {
            View cell = row(d, i).findViewById(R.id.item_linear);
            assertEquals(d.getColor(i == 4 ? R.color.color_text : R.color.color_layout_background),
                    ((ColorDrawable) cell.getBackground()).getColor());
        }
        // The donate button opens a dialog whose texts include the thanks string.
        click(d, R.id.item_btn_donation);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertTrue(texts(thanks.getWindow().getDecorView()).contains(d.getString(R.string.donation_thanks)));
    }
}
