/*
 * Robolectric tests of the storage layer: MyDatabase saving, reading, listing, deleting, exporting
 * and restoring Notes, and Global.getCopiedTitleName building copy titles from title lookups.
 * Three helpers build fixtures and are used throughout. note saves a main note with dates offset
 * in seconds from a fixed base and with a completion flag. child saves a non-main note whose
 * parentId points at a parent. titles joins titles with commas, so each check compares one string
 * for both order and content. One test builds a version-6 database by hand to check the DBFlow
 * upgrade to version 7.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes_Table;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.LanguageHelper;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;

public class NotesStorageTest extends AppTestSupport {

    /**
     * Dates are 1_700_000_000_123 ms plus the given seconds. The 123 ms tail is not a whole
     * second, which lets the backup test show that a restore keeps whole seconds only.
     */
    private static Notes note(String title, int created, int modified, boolean completed) {
        Notes n = saveNote(title, "<p>" + title + "</p>");
        n.setCreatedDate(new Date(1_700_000_000_123L + created * 1000L));
        n.setModifiedDate(new Date(1_700_000_000_123L + modified * 1000L));
        n.setIsCompleted(completed);
        MyDatabase.saveNote(n);
        return n;
    }

    /**
     * Saves with the default flags first, then clears isMain, sets parentId to the parent's id and
     * saves again.
     */
    private static Notes child(Notes parent) {
        Notes c = saveNote(parent.getTitle() + " child", "x");
        c.setMain(false);
        c.setParentId(parent.getId());
        MyDatabase.saveNote(c);
        return c;
    }

    private static String titles(List<Notes> notes) {
        return notes.stream().map(Notes::getTitle).collect(Collectors.joining(","));
    }

    /**
     * Lists the titles of getAllActiveNotes for one filter, sort column and direction.
     */
    private static String order(boolean withCompleted, Property<?> by, boolean ascending) {
        return titles(MyDatabase.getAllActiveNotes(withCompleted, by, ascending));
    }

    /** Job: a saved note comes back with its fields; delete removes it and a main note's children. */
    @Test
    public void savedNoteComesBackAndDeleteRemovesItWithChildren() {
        Notes saved = note("Shop", 1, 2, true);
        saved.setSelectColour(5);
        saved.setFontFamily("serif");
        saved.setIsLocked(true);
        saved.setReminderDate(new Date(1_800_000_000_000L));
        MyDatabase.saveNote(saved);

        Notes back = MyDatabase.getNoteByTitle("Shop");
        // A stored note has a positive id, and it is the same id the saved object was given.
        assertTrue(back.getId() > 0);
        assertEquals(saved.getId(), back.getId());
        assertEquals("<p>Shop</p>", back.getNote());
        assertEquals(5, back.getSelectColour());
        assertEquals("serif", back.getFontFamily());
        assertTrue(back.getIsCompleted() && back.getIsLocked() && back.getMain());
        assertEquals(saved.getCreatedDate(), back.getCreatedDate());
        assertEquals(saved.getModifiedDate(), back.getModifiedDate());
        assertEquals(new Date(1_800_000_000_000L), back.getReminderDate());

        Notes other = note("Work", 3, 3, false);
        // Shop's child is kept. Work's child is deleted on its own, and Work stays.
        child(saved);
        MyDatabase.deleteNote(child(other));
        assertEquals("Shop,Work,Shop child", titles(MyDatabase.getAllNotes()));
        // Deleting the main note Shop also removes its child, leaving only Work.
        MyDatabase.deleteNote(saved);
        assertEquals("Work", titles(MyDatabase.getAllNotes()));
    }

    /** Job: getAllActiveNotes keeps or drops completed notes, sorts by title/created/modified both ways. */
    @Test
    public void activeNotesFilterAndSort() {
        // Fixture values: b has created 1 and modified 3; c has created 2, modified 1 and is
        // completed; a has created 3 and modified 2. b's child is not a main note.
        child(note("b", 1, 3, false));
        note("c", 2, 1, true);
        note("a", 3, 2, false);

        // "b child" appears in no ordering, so only main notes are listed.
        assertEquals("a,b,c", order(true, Notes_Table.title, true));
        assertEquals("c,b,a", order(true, Notes_Table.title, false));
        // Created ascending gives b(1), c(2), a(3). Modified ascending gives c(1), a(2), b(3).
        assertEquals("b,c,a", order(true, Notes_Table.createdDate, true));
        assertEquals("a,c,b", order(true, Notes_Table.createdDate, false));
        assertEquals("c,a,b", order(true, Notes_Table.modifiedDate, true));
        assertEquals("b,a,c", order(true, Notes_Table.modifiedDate, false));
        // With completed notes excluded, c drops out of every ordering.
        assertEquals("a,b", order(false, Notes_Table.title, true));
        assertEquals("b,a", order(false, Notes_Table.modifiedDate, false));
    }

    /** Job: getNoteByTitle, getNoteListByTitle and the copy-title numbering built on them. */
    @Test
    public void titleLookupsAndCopyNumbering() {
        Notes shop = saveNote("Shop", "<p>milk</p>");
        saveNote("Workshop", "x");
        // getNoteByTitle needs the whole title, so "Sho" finds nothing. getNoteListByTitle matches
        // part of a title: "hop" finds both Shop and Workshop, but "milk" from the body finds
        // nothing.
        assertEquals(shop.getId(), MyDatabase.getNoteByTitle("Shop").getId());
        assertNull(MyDatabase.getNoteByTitle("Sho"));
        assertEquals("Shop,Workshop", titles(MyDatabase.getNoteListByTitle("hop")));
        assertEquals("", titles(MyDatabase.getNoteListByTitle("milk")));

        assertEquals("Shop - Copy", Global.getCopiedTitleName(shop));
        // Each time the candidate title already exists, the next one gets a number: no copy gives
        // "Shop - Copy", then "(1)" and then "(2)".
        saveNote("Shop - Copy", "");
        assertEquals("Shop - Copy (1)", Global.getCopiedTitleName(shop));
        saveNote("Shop - Copy (1)", "");
        assertEquals("Shop - Copy (2)", Global.getCopiedTitleName(shop));
        // With an empty title, the copy title is built from the body with its tags stripped.
        assertEquals("Hello there - Copy", Global.getCopiedTitleName(saveNote("", "<b>Hello</b> there")));
    }

    /** Job: a version-6 database opens at version 7 with the new columns, its rows marked main. */
    @Test
    public void version6DatabaseUpgradesTo7() {
        Application app = RuntimeEnvironment.getApplication();
        File path = app.getDatabasePath(MyDatabase.NAME + ".db");
        // Removes any database left from an earlier test so the handmade version-6 file is the
        // only one.
        app.deleteDatabase(path.getName());
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // The version-6 schema is today's creation query with the later columns cut out. The regex
        // removes each column with its leading comma, its backquoted name and its type word.
        old.execSQL(FlowManager.getInstanceAdapter(Notes.class).getCreationQuery().replaceAll(", `(repeat|repeatEvery|"
                + "repeatEndsAt|isFullDay|startTime|endTime|selectedDays|previousReminderDate|alarmTime|snoozeCounter|"
                + "parentId|isMain|isLocked)` \\w+", ""));
        old.execSQL("INSERT INTO Notes(title, note, isCompleted) VALUES (?, ?, 0)", new Object[]{"Old", "<p>kept</p>"});
        // Marking the file as version 6 makes DBFlow run its upgrade when the database next opens.
        old.setVersion(6);
        old.close();

        FlowManager.init(new FlowConfig.Builder(app).build());
        // Opening a writable database is what triggers the upgrade.
        FlowManager.getDatabase(MyDatabase.NAME).getWritableDatabase();

        // Reopened read-only, outside DBFlow, to read the stored version number.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(7, db.getVersion());
        db.close();
        // The old row is listed even with completed notes excluded; its isCompleted was 0.
        List<Notes> notes = MyDatabase.getAllActiveNotes(false, Notes_Table.title, true);
        assertEquals("Old", titles(notes));
        Notes old6 = notes.get(0);
        assertEquals("<p>kept</p>", old6.getNote());
        // Values the migrated row has in the added columns: repeat ONCE, repeatEvery 1 and
        // isFullDay true.
        assertEquals("ONCE", old6.getRepeat());
        assertEquals(1, old6.getRepeatEvery());
        assertTrue(old6.getIsFullDay());
        saveNote("New", "n");
        // A note saved after the upgrade is listed alongside the migrated one.
        assertEquals("New,Old", order(true, Notes_Table.title, true));
    }

    /**
     * Job: with the app in German, an exported backup restores with titles, texts, colours,
     * dates, and a child copy still a child of its main note; twice adds nothing; a non-array or a missing file is refused. A config of its own gives this test a
     * fresh sandbox, so Global is first loaded after German is chosen, as on a device that starts
     * the app in German.
     */
    @Test
    @Config(instrumentedPackages = "fresh.sandbox")
    public void backupJsonRestores() throws Exception {
        // The locale is set before anything else in the test touches Global.
        LanguageHelper.setLocale(RuntimeEnvironment.getApplication(), "de");
        Notes a = note("Alpha", 1, 5, true);
        a.setSelectColour(3);
        MyDatabase.saveNote(a);
        note("Beta", 2, 6, false);
        child(a);
        Global.isBackUpForLocal = true;
        // exportJsonBackup returns the path of the file it wrote, and the restores below read that
        // path.
        String path = MyDatabase.exportJsonBackup();
        // Empties the table so the restore starts from nothing.
        for (Notes n : MyDatabase.getAllNotes()) MyDatabase.deleteNote(n);

        assertTrue(MyDatabase.restoreJsonFile(path));
        assertTrue(MyDatabase.restoreJsonFile(path));
        List<Notes> back = MyDatabase.getAllNotes();
        assertEquals("Alpha,Beta,Alpha child", titles(back));
        Notes r = back.get(0);
        assertEquals("<p>Alpha</p>", r.getNote());
        assertEquals(3, r.getSelectColour());
        assertTrue(r.getIsCompleted());
        // Milliseconds are lost on the round trip. Created 1 is 1_700_000_001_123 before export
        // and 1_700_000_001_000 after it.
        assertEquals(1_700_000_001_000L, r.getCreatedDate().getTime());
        assertEquals(1_700_000_005_000L, r.getModifiedDate().getTime());
        assertEquals(1_700_000_006_000L, back.get(1).getModifiedDate().getTime());
        assertFalse(back.get(2).getMain());
        // The restored child's parentId equals the id that the restored Alpha now has.
        assertEquals(r.getId(), back.get(2).getParentId());

        File notArray = new File(path + ".obj");
        // A JSON object instead of an array must make restoreJsonFile return false.
        Files.write(notArray.toPath(), "{\"title\":\"x\"}".getBytes());
        assertFalse(MyDatabase.restoreJsonFile(notArray.getPath()));
        assertFalse(MyDatabase.restoreJsonFile(path + ".missing"));
        // After the two refused restores, the three rows restored earlier are still there.
        assertEquals(3, MyDatabase.getAllNotes().size());
    }
}
