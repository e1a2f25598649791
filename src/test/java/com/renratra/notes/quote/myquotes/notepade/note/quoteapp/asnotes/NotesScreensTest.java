/*
 * Robolectric UI tests drive the notes screens as a user would: they click views, type into fields
 * and press back, then read the rendered list and check what MyDatabase stored. The private
 * helpers at the bottom chain together. plus and open start the editor from the list, type and
 * menu act inside it, and back closes it and passes its result into MainActivity. list lays the
 * RecyclerView out at a fixed size so its rows exist as children; touch taps or holds one of those
 * rows, and open is built on touch. The tests share state only through the database and static
 * Global fields.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.AddNoteActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.IntroActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.MainActivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * start, next, idle, texts and saveNote are not defined in this class and are not statically
 * imported, so they are inherited from AppTestSupport.
 */
public class NotesScreensTest extends AppTestSupport {

    /** First start shows the intro; Next, Next, Start opens the list; a new start goes straight to the list. */
    @Test
    public void firstStartShowsIntroThenList() {
        // setup() runs the whole launch cycle. On a first start MainActivity finishes itself at
        // once, which shows that it handed off to the intro.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        IntroActivity intro = next(first, IntroActivity.class);
        Button next = intro.findViewById(R.id.btn_next);
        // Two clicks page through the intro. After them the same button reads Start and Skip is
        // gone, so the third click ends the intro.
        next.performClick();
        next.performClick();
        assertEquals(intro.getString(R.string.start), next.getText().toString());
        assertEquals(View.GONE, intro.findViewById(R.id.btn_skip).getVisibility());
        next.performClick();
        assertTrue(intro.isFinishing());
        MainActivity list = next(intro, MainActivity.class);
        assertFalse(list.isFinishing());
        assertTrue(list.findViewById(R.id.fab_add).isShown());
        // A second launch with the intro already seen neither finishes nor starts any other
        // activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** + opens the editor, back saves title and body, the list shows them with the date; a note without a title shows its text as the title only; an empty note is not saved. */
    @Test
    public void addNoteWithPlusAndBack() {
        MainActivity main = start(MainActivity.class, null).get();
        AddNoteActivity editor = plus(main);
        type(editor, R.id.et_title, "Groceries");
        type(editor, R.id.aztec, "milk and eggs");
        back(main, editor);
        // Each row's date line is dd/MM/yy, then a space and at least one more character before
        // the row's newline, so the pattern accepts whatever follows the date.
        String date = new SimpleDateFormat("dd/MM/yy").format(new Date()) + " [^\n]+\n";
        String shown = texts(list(main));
        assertTrue(shown, shown.matches("Groceries\nmilk and eggs\n" + date));
        editor = plus(main);
        type(editor, R.id.aztec, "call Ann");
        back(main, editor);
        shown = texts(list(main));
        // The untitled note is listed by its text with the space dropped ("callAnn"). It sits
        // above Groceries, so the newer note comes first.
        assertTrue(shown, shown.matches("callAnn\n" + date + "Groceries\nmilk and eggs\n" + date));
        // Opening the editor and backing out without typing must not add a row, so the count stays
        // at 2.
        back(main, plus(main));
        assertEquals(2, MyDatabase.getAllNotes().size());
    }

    /** An opened note left unchanged saves nothing; a changed title is saved on back and listed, and the created date kept. A font changed from sans-serif to serif alone is saved on back. */
    @Test
    public void editTitleSavesOnBack() {
        // Both dates are pushed far into the past and saved again, so any later save shows up as a
        // modifiedDate after old.
        Notes note = saveNote("Shopping", "<p>milk</p>");
        Date old = new Date(1_500_000_000_000L);
        note.setCreatedDate(old);
        note.setModifiedDate(old);
        MyDatabase.saveNote(note);
        MainActivity main = start(MainActivity.class, null).get();
        // Opening the note and leaving it unchanged must not touch modifiedDate.
        back(main, open(main, "Shopping"));
        assertEquals(old, MyDatabase.getNoteByTitle("Shopping").getModifiedDate());
        AddNoteActivity editor = open(main, "Shopping");
        type(editor, R.id.et_title, "Shopping list");
        // With a changed title, one back press leaves the editor open. The back helper then
        // presses until the editor finishes.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        back(main, editor);
        assertEquals(1, MyDatabase.getAllNotes().size());
        Notes saved = MyDatabase.getNoteByTitle("Shopping list");
        assertTrue(saved.getModifiedDate().after(old));
        assertEquals(old, saved.getCreatedDate());
        assertTrue(texts(list(main)).contains("Shopping list\nmilk\n"));

        editor = open(main, "Shopping list");
        // The body takes focus first, as a user's would. Spinner position 4 is the entry that the
        // last assertion reads back as serif.
        editor.findViewById(R.id.aztec).requestFocus();
        ((Spinner) editor.findViewById(R.id.spinner_fonts)).setSelection(4);
        // Spinner selection callbacks are posted rather than run at once, so the looper is idled
        // before back.
        idle();
        back(main, editor);
        assertEquals("serif", MyDatabase.getNoteByTitle("Shopping list").getFontFamily());
    }

    /** The editor's menu shares the title and plain text, copies to "<title> - Copy", and deletes after asking. An untitled bold note copies to "<text> - Copy". */
    @Test
    public void editorMenuShareCopyDelete() {
        saveNote("Shopping", "<p><b>milk</b></p>");
        MainActivity main = start(MainActivity.class, null).get();
        AddNoteActivity editor = open(main, "Shopping");
        menu(editor, R.string.share);
        // Share starts a chooser, so the real send intent is the EXTRA_INTENT carried inside the
        // started one.
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is a newline, the title followed by a space, another newline and the
        // body with its tags stripped.
        assertTrue(text, text.startsWith("\nShopping \nmilk") && !text.contains("<"));
        back(main, editor);

        editor = open(main, "Shopping");
        menu(editor, R.string.copy);
        // Copy saves the new note at once and opens it in a second editor, so the database already
        // holds two rows.
        AddNoteActivity copy = next(editor, AddNoteActivity.class);
        assertEquals("Shopping - Copy", ((TextView) copy.findViewById(R.id.et_title)).getText().toString());
        assertEquals(2, MyDatabase.getAllNotes().size());

        menu(copy, R.string.delete);
        // Choosing Delete only asks. Nothing is removed until Yes is clicked in the dialog held in
        // Global.alertDialog.
        assertEquals(2, MyDatabase.getAllNotes().size());
        View dialog = Global.alertDialog.getWindow().getDecorView();
        assertTrue(texts(dialog).contains(copy.getString(R.string.msg_confirm_delete)));
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(copy.isFinishing());
        List<Notes> left = MyDatabase.getAllNotes();
        assertEquals(1, left.size());
        assertEquals("Shopping", left.get(0).getTitle());

        // The untitled body is "milk " repeated twelve times in bold. Its list title is "milk"
        // twelve times with no spaces, which is what open looks for. The copy title keeps the
        // spaces, so it starts with "milk milk".
        saveNote("", "<p>" + "<b>milk</b> ".repeat(12) + "</p>");
        main = start(MainActivity.class, null).get();
        editor = open(main, "milk".repeat(12));
        menu(editor, R.string.copy);
        String title = ((TextView) next(editor, AddNoteActivity.class).findViewById(R.id.et_title)).getText().toString();
        assertTrue(title, title.startsWith("milk milk") && title.endsWith(" - Copy"));
    }

    /** A word made bold with the toolbar's B is saved as <b> and shown bold when the note is reopened. */
    @Test
    public void boldWordIsSavedAndShownBold() {
        MainActivity main = start(MainActivity.class, null).get();
        AddNoteActivity editor = plus(main);
        type(editor, R.id.et_title, "Bold");
        EditText body = type(editor, R.id.aztec, "a very important word");
        // Offsets in "a very important word": "a" is 0, "very" is 2 to 5 and "important" is 7 to
        // 15. End 16 is exclusive, so the selection is exactly that word.
        body.setSelection(7, 16);
        // find fails unless exactly one view is labelled B, so this loop clicks once.
        for (View b : find(editor.findViewById(R.id.formatting_toolbar), "B")) b.performClick();
        back(main, editor);
        assertTrue(MyDatabase.getNoteByTitle("Bold").getNote().contains("<b>important</b>"));

        Editable shown = ((EditText) open(main, "Bold").findViewById(R.id.aztec)).getText();
        // Exactly one StyleSpan must come back, BOLD and covering "important", so nothing else in
        // the body was bolded.
        StyleSpan[] spans = shown.getSpans(0, shown.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("important", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());
    }

    /** A colour picked in the editor is the note's colour, and its card in the list shows it. Its shadow is the colour lightened by 200 a channel, at most 255. */
    @Test
    public void pickedColourColoursTheCard() {
        MainActivity main = start(MainActivity.class, null).get();
        AddNoteActivity editor = plus(main);
        type(editor, R.id.et_title, "Colour");
        editor.findViewById(R.id.iv_colour_picker).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The swatch is matched by its hex text or description, and clicking it must also dismiss
        // the picker.
        for (View swatch : find(picker.getWindow().getDecorView(), "#FFCCB6")) swatch.performClick();
        assertFalse(picker.isShowing());
        int colour = Color.parseColor("#FFCCB6");
        assertEquals(colour, ((GradientDrawable) editor.findViewById(R.id.iv_colour_picker).getBackground()).getColor().getDefaultColor());
        back(main, editor);
        assertEquals(colour, MyDatabase.getNoteByTitle("Colour").getSelectColour());
        // The card background is layered: layer 2 holds the picked colour and layer 0 the shadow.
        // The shadow adds 200 to each channel and caps it at 255, so FF becomes 255, CC (204)
        // becomes 255 and B6 (182) becomes 255, which is white.
        LayerDrawable card = (LayerDrawable) list(main).getChildAt(0).findViewById(R.id.card_box).getBackground();
        assertEquals(colour, ((GradientDrawable) card.getDrawable(2)).getColor().getDefaultColor());
        assertEquals(Color.WHITE, ((GradientDrawable) card.getDrawable(0)).getColor().getDefaultColor());
    }

    /**
     * Focuses the field before setting its text, as typing would, and returns the field so a
     * caller can set a selection on it.
     */
    private static EditText type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        return field;
    }

    /**
     * Matches on visible text or content description. The assertion, with the searched string as
     * its message, requires exactly one match, so callers can click every element of the result.
     */
    private static List<View> find(View root, String textOrDescription) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, textOrDescription, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(textOrDescription, 1, found.size());
        return found;
    }

    /**
     * Clicks the add button and returns the editor that MainActivity started.
     */
    private static AddNoteActivity plus(MainActivity main) {
        main.findViewById(R.id.fab_add).performClick();
        return next(main, AddNoteActivity.class);
    }

    /** Presses back in the editor until it closes, and hands its result to the list. */
    private static void back(MainActivity main, AddNoteActivity editor) {
        // Presses back at most three times. An edited note needs more than one press to close, and
        // the cap keeps the loop finite if the editor never finishes.
        for (int i = 0; i < 3 && !editor.isFinishing(); i++) editor.onBackPressed();
        assertTrue(editor.isFinishing());
        // Results are not carried between activities here on their own. The editor's result code
        // and data are handed to MainActivity by hand, with the editor's own intent as the
        // request.
        shadowOf(main).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
    }

    /**
     * Idles first so pending list updates land, then measures and lays the RecyclerView out at
     * 1080×1920 so its rows are attached as children with real positions.
     */
    static RecyclerView list(Activity main) {
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Touches the list row titled so, held for holdMs (a tap when 0). */
    static void touch(Activity main, String title, long holdMs) {
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                // The touch point is the row's centre, in the list's coordinates.
                float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
                // The looper is advanced a second before the press. The hold is then spent by
                // advancing the looper holdMs, so delayed touch callbacks run as they would in
                // real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                long down = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
                // UP keeps DOWN's down time. With holdMs 0 both events carry the same uptime,
                // which makes a tap.
                list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        // Reached only when no row's tv_title equals the title exactly; the message lists what the
        // list does show.
        throw new AssertionError("no row " + title + " in " + texts(list));
    }

    /**
     * Taps the row, checks that the started intent has isActionForEdit set to true, then returns
     * that editor.
     */
    private static AddNoteActivity open(MainActivity main, String title) {
        touch(main, title, 0);
        assertTrue(shadowOf(main).peekNextStartedActivity().getBooleanExtra("isActionForEdit", false));
        return next(main, AddNoteActivity.class);
    }

    /** Opens the editor's ⋮ popup and clicks the item with that title. */
    private static void menu(Activity editor, int title) {
        editor.findViewById(R.id.btn_option_menu).performClick();
        idle();
        // The ⋮ button shows a PopupWindow. Its content view is searched for the ListView of
        // items, and each item is matched by toString against the resource string.
        ListView items = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(editor.getString(title))) {
                // The item is clicked with no view; i serves as both position and id.
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + editor.getString(title));
    }

    /**
     * Depth-first search over the view tree. It returns the first ListView reached, or null when
     * the tree holds none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
