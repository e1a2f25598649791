/*
 * Declares the DBFlow database for Notes rows and gives static helpers to query, save and delete
 * notes, export them to a JSON backup and restore them from one. A note is either a main note
 * (isMain true) or a copy whose parentId holds its main note's id. deleteNote removes a main
 * note's copies before the note itself. Restore rebuilds each row with a new id and remaps
 * parentId through a map of backup ids to new ids, so those links survive the restore. The two
 * migrations add the version 7 columns and fill defaults into rows that already exist.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils;

import static com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global.convertStringToDateTime;
import static com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global.sendExceptionToFirebase;

import androidx.annotation.NonNull;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes_Table;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Database(version = MyDatabase.VERSION)
public class MyDatabase {

    public static final String TAG = "MyDatabase";
    public static final int VERSION = 7;
    public static final String NAME = "ASNotesDatabase";


    /**
     * No filter, so completed notes and copies (isMain false) are included; exceptions are not
     * caught here and reach the caller, for example exportJsonBackup.
     */
    public static List<Notes> getAllNotes() {
        return SQLite.select().
                from(Notes.class)
                .queryList();
    }

    /**
     * Both branches keep only rows with isMain true. With canShowCompletedTasks true, completed
     * notes are included; with false, only rows whose isCompleted is false are returned. Returns
     * null if the query throws.
     */
    public static List<Notes> getAllActiveNotes(boolean canShowCompletedTasks, Property<?> sortBy, boolean ascending) {
        List<Notes> notes = null;
        try {
            notes = canShowCompletedTasks ?
                    SQLite.select().
                            from(Notes.class)
                            .where(Notes_Table.isMain.is(true))
                            .orderBy(sortBy, ascending)
                            .queryList() :
                    SQLite.select().
                            from(Notes.class)
                            .where(Notes_Table.isCompleted.eq(false), Notes_Table.isMain.is(true))

                            .orderBy(sortBy, ascending)
                            .queryList();
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".getAllActiveNotes()", e);
        }
        return notes;
    }


    /**
     * Returns a single row even when several notes share the title, null when none match, and null
     * after a reported exception.
     */
    public static Notes getNoteByTitle(String title) {
        Notes notesModel = null;
        try {
            notesModel = SQLite.select()
                    .from(Notes.class)
                    .where(Notes_Table.title.eq(title))
                    .querySingle();
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".getNoteByTitle()", e);
        }
        return notesModel;
    }

    /**
     * The query is wrapped in % for a substring match, so "milk" matches "Buy milk"; a % or _
     * typed in the query also acts as a wildcard.
     */
    public static List<Notes> getNoteListByTitle(String query) {
        List<Notes> notesModel = null;
        try {
            notesModel = SQLite.select()
                    .from(Notes.class)
                    .where(Notes_Table.title.like("%" + query + "%"))
                    .queryList();
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".getNoteListByTitle()", e);
        }
        return notesModel;
    }

    /**
     * restore reads notes.getId() after this call to learn the row's new id.
     */
    public static void saveNote(Notes notes) {
        try {
            notes.save();
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNote()", e);
        }
    }

    /**
     * Copies go first, so no row is left pointing at a deleted parent; if that delete throws, the
     * main note is kept too.
     */
    public static void deleteNote(Notes notes) {
        try {
            if (notes.getMain()) {
                deleteCustomDuplicateNote(notes.getId());
            }
            notes.delete();
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".deleteNote()", e);
        }
    }

    /**
     * Removes every row whose parentId equals parentId; it does not catch, so errors reach the
     * caller (deleteNote reports them).
     */
    public static void deleteCustomDuplicateNote(int parentId) {
        SQLite.delete(Notes.class).where(Notes_Table.parentId.is(parentId)).execute();
    }

    /**
     * serializeNulls writes every field, including null ones, so the restore side receives them as
     * JSON null. Returns null when no backup file is available or opening or writing it fails.
     */
    public static String exportJsonBackup() {
        String filePath = null;
        try {
            List<Notes> notes = getAllNotes();
            // Dates are written in the pattern that restore parses (Global.convertStringToDateTime).
            String json = new GsonBuilder().serializeNulls().setDateFormat("MMM dd, yyyy hh:mm:ss a").create().toJson(notes);

            // With no backup file nothing is written and filePath stays null.
            File backupFile = FileUtils.getBackupFile();
            if (backupFile != null) {
                FileOutputStream outputStream = new FileOutputStream(backupFile);
                try {
                    outputStream.write(json.getBytes());
                } catch (IOException e) {
                    sendExceptionToFirebase(TAG + ".exportJsonBackup()", e);
                    // The finally block still closes the stream before this null is returned.
                    return null;
                } finally {
                    outputStream.close();
                }
            }

            if (backupFile != null)
                filePath = backupFile.getPath();

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".exportJsonBackup()2", e);

        }
        return filePath;
    }

    /**
     * Returns false when the file cannot be read. A top level that is not a JSON array fails
     * the cast and returns false. An exception escaping one element stops the loop, and the
     * elements before it stay saved.
     */
    public static boolean restoreJsonFile(String path) {
        try {

            // A null string means the file could not be read, so nothing is restored and false is
            // returned.
            String json = FileUtils.getStringFromFile(path);

            if (json != null) {
                JsonArray arr = (JsonArray) JsonParser.parseString(json);
                // New row ids by backup id, so a child copy is linked to its main note's new id.
                Map<Integer, Integer> newIds = new HashMap<>();

                for (JsonElement element : arr) {
                    // A failure in one field is caught inside saveNoteFromBackupFile; only
                    // exceptions that escape it, such as from the duplicate check, end this loop.
                    saveNoteFromBackupFile(element, newIds);
                }
            }
            return json != null;
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".restoreJsonFile()", e);
            return false;
        }
    }

    /**
     * Each field is read in its own try, so a missing or bad value is reported and left at the
     * Notes default while the other fields still load. Values are read with getAsString, so JSON 3
     * becomes "3" and true becomes "true". A field exported as JSON null makes getAsString throw,
     * so that field is reported and skipped.
     */
    private static void saveNoteFromBackupFile(JsonElement element, Map<Integer, Integer> newIds) {
        Notes notesModel = new Notes();
        // The row is saved with id 0, so it gets a new id, which newIds keeps under the backup's
        // id. snoozeCounter is not read and keeps the Notes default.
        notesModel.setId(0);

        try {
            String note = ((JsonObject) element).get("note") != null ? ((JsonObject) element).get("note").getAsString() : null;
            if (note != null) {
                notesModel.setNote(note);
            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().noteElement", e);
        }

        try {
            String title = ((JsonObject) element).get("title") != null ? ((JsonObject) element).get("title").getAsString() : null;
            if (title != null) {
                notesModel.setTitle(title);
            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().titleElement", e);
        }


        try {
            String createdDate = ((JsonObject) element).get("createdDate") != null ? ((JsonObject) element).get("createdDate").getAsString() : null;
            if (createdDate != null) {
                // The string must match the date pattern written by exportJsonBackup; a parse
                // failure is reported and the default date is kept.
                notesModel.setCreatedDate(convertStringToDateTime(createdDate));
            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + "..saveNoteFromBackupFile().createdDateElement", e);
        }

        try {
            String modifiedDate = ((JsonObject) element).get("modifiedDate") != null ? ((JsonObject) element).get("modifiedDate").getAsString() : null;
            if (modifiedDate != null) {
                notesModel.setModifiedDate(convertStringToDateTime(modifiedDate));
            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().modifiedDateElement", e);
        }

        try {
            String selectColour = ((JsonObject) element).get("selectColour") != null ? ((JsonObject) element).get("selectColour").getAsString() : null;
            if (selectColour != null) {
                // "12" becomes 12; a value that is not numeric throws NumberFormatException, is
                // reported, and the colour keeps its default.
                notesModel.setSelectColour(Integer.parseInt(selectColour));
            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().selectColourElement", e);
        }


        try {
            String fontFamily = ((JsonObject) element).get("fontFamily") != null ? ((JsonObject) element).get("fontFamily").getAsString() : null;
            if (fontFamily != null) {
                notesModel.setFontFamily(fontFamily);
            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().fontFamilyElement", e);
        }


        try {
            String isCompleted = ((JsonObject) element).get("isCompleted") != null ? ((JsonObject) element).get("isCompleted").getAsString() : null;
            // Only the exact text "true" sets the flag; any other value leaves the Notes default.
            if (isCompleted != null && isCompleted.equals("true")) {
                notesModel.setIsCompleted(true);
            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().isCompletedElement", e);
        }


        try {
            String repeatEvery = ((JsonObject) element).get("repeatEvery") != null ? ((JsonObject) element).get("repeatEvery").getAsString() : null;
            if (repeatEvery != null) {
                notesModel.setRepeatEvery(Integer.parseInt(repeatEvery));
            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().repeatEveryElement", e);
        }


        try {
            String reminderDate = ((JsonObject) element).get("reminderDate") != null ? ((JsonObject) element).get("reminderDate").getAsString() : null;

            // Unlike the fields above, a missing key still calls the setter, with what
            // convertStringToDateTime returns for null.
            notesModel.setReminderDate(convertStringToDateTime(reminderDate));

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().reminderDateElement", e);
        }

        try {
            String repeat = ((JsonObject) element).get("repeat") != null ? ((JsonObject) element).get("repeat").getAsString() : null;

            // A missing key sets repeat to null rather than keeping the default.
            notesModel.setRepeat(repeat);

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().repeatElement", e);
        }

        try {
            String repeatEndsAt = ((JsonObject) element).get("repeatEndsAt") != null ? ((JsonObject) element).get("repeatEndsAt").getAsString() : null;

            notesModel.setRepeatEndsAt(convertStringToDateTime(repeatEndsAt));

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().repeatEndsAtElement", e);
        }

        try {
            String isFullDay = ((JsonObject) element).get("isFullDay") != null ? ((JsonObject) element).get("isFullDay").getAsString() : null;

            if (isFullDay != null && isFullDay.equals("true")) {
                notesModel.setIsFullDay(true);
            }

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().isFullDayElement", e);
        }

        try {
            String isLock = ((JsonObject) element).get("isLocked") != null ? ((JsonObject) element).get("isLocked").getAsString() : null;

            // The key here is "isLocked". Boolean.parseBoolean gives true only for "true" in any
            // letter case, so a missing key stores false.
            notesModel.setIsLocked(Boolean.parseBoolean(isLock));

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().isLockElement", e);
        }

        try {
            String startTime = ((JsonObject) element).get("startTime") != null ? ((JsonObject) element).get("startTime").getAsString() : null;

            notesModel.setStartTime(convertStringToDateTime(startTime));

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().startTimeElement", e);
        }

        try {
            String endTime = ((JsonObject) element).get("endTime") != null ? ((JsonObject) element).get("endTime").getAsString() : null;

            notesModel.setEndTime(convertStringToDateTime(endTime));

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().endTimeElement", e);
        }

        try {
            String selectedDays = ((JsonObject) element).get("selectedDays") != null ? ((JsonObject) element).get("selectedDays").getAsString() : null;

            notesModel.setSelectedDays(selectedDays);

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().selectedDaysElement", e);
        }

        try {
            String previousReminderDate = ((JsonObject) element).get("previousReminderDate") != null ? ((JsonObject) element).get("previousReminderDate").getAsString() : null;

            notesModel.setPreviousReminderDate(convertStringToDateTime(previousReminderDate));

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().previousReminderDateElement", e);
        }


        try {
            String alarmTime = ((JsonObject) element).get("alarmTime") != null ? ((JsonObject) element).get("alarmTime").getAsString() : null;

            notesModel.setAlarmTime(convertStringToDateTime(alarmTime));

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().alarmTimeElement", e);
        }

        try {
            String isMain = ((JsonObject) element).get("isMain") != null ? ((JsonObject) element).get("isMain").getAsString() : null;

            // Only "false" changes isMain; a missing key keeps the Notes default.
            if (isMain != null && isMain.equals("false")) {
                notesModel.setMain(false);
            }

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().isMainElement", e);
        }

        try {
            String parentId = ((JsonObject) element).get("parentId") != null ? ((JsonObject) element).get("parentId").getAsString() : null;

            // The main note comes before its copies in the backup, so its new id is known here.
            if (parentId != null && newIds.containsKey(Integer.parseInt(parentId))) {
                // If the parent was skipped as a duplicate, or comes later in the file, it has no
                // entry and parentId keeps its default.
                notesModel.setParentId(newIds.get(Integer.parseInt(parentId)));
            }

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().parentIdElement", e);
        }

        // A row that matches an existing note is not saved, keeps id 0, and so gets no entry in
        // newIds below.
        if (!checkIfNoteExistInDB(notesModel))
            saveNote(notesModel);

        try {
            // Only saved rows are mapped. Example: backup id 5 saved as new id 12 stores {5 → 12},
            // and a copy with parentId "5" then gets 12; a missing or non-integer "id" is
            // reported.
            if (notesModel.getId() > 0)
                newIds.put(((JsonObject) element).get("id").getAsInt(), notesModel.getId());
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".saveNoteFromBackupFile().idElement", e);
        }
    }

    /**
     * Counts a note as present when title, note, fontFamily, isCompleted, selectColour and isMain
     * all match; dates and reminder fields are not compared. It does not catch, so an exception
     * here escapes saveNoteFromBackupFile and ends restoreJsonFile's loop.
     */
    private static boolean checkIfNoteExistInDB(Notes note) {

        Notes notesModel = SQLite.select()
                .from(Notes.class)
                .where(Notes_Table.title.eq(note.getTitle()),
                        Notes_Table.note.eq(note.getNote()),
                        Notes_Table.fontFamily.eq(note.getFontFamily()),
                        Notes_Table.isCompleted.eq(note.getIsCompleted()),
                        Notes_Table.selectColour.eq(note.getSelectColour()),
                        Notes_Table.isMain.eq(note.getMain()))
                .querySingle();

        return notesModel != null;
    }


    /**
     * AlterTableMigration runs an ALTER TABLE ADD COLUMN for each column queued here; date columns
     * are INTEGER and booleans INTEGER.
     */
    @Migration(version = 7, database = MyDatabase.class)
    public static class Migration7 extends AlterTableMigration<Notes> {

        public Migration7(Class<Notes> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "repeat");
            addColumn(SQLiteType.INTEGER, "repeatEvery");
            addColumn(SQLiteType.INTEGER, "repeatEndsAt");
            addColumn(SQLiteType.INTEGER, "isFullDay");
            addColumn(SQLiteType.INTEGER, "startTime");
            addColumn(SQLiteType.INTEGER, "endTime");
            addColumn(SQLiteType.TEXT, "selectedDays");
            addColumn(SQLiteType.INTEGER, "previousReminderDate");
            addColumn(SQLiteType.INTEGER, "alarmTime");
            addColumn(SQLiteType.INTEGER, "snoozeCounter");
            addColumn(SQLiteType.INTEGER, "parentId");
            addColumn(SQLiteType.INTEGER, "isMain");
            addColumn(SQLiteType.INTEGER, "isLocked");
        }
    }

    /**
     * Sets isMain, repeat "ONCE", repeatEvery 1 and isFullDay on every row, so existing notes pass
     * getAllActiveNotes' isMain filter. It writes to columns that Migration7 adds.
     */
    @Migration(version = 7, database = MyDatabase.class)
    public static class Migration8 extends BaseMigration {

        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            SQLite.update(Notes.class)
                    .set(Notes_Table.isMain.eq(true),
                            Notes_Table.repeat.eq("ONCE"),
                            Notes_Table.repeatEvery.eq(1),
                            Notes_Table.isFullDay.eq(true))
                    .execute(database);
        }
    }

}
