/*
 * Keeps the app's user settings in one private SharedPreferences file named by PREF_NAME, so they
 * persist across restarts. Callers usually share one instance through getInstance, which builds it
 * from the first Context it receives. Most setters write through the single editor made at
 * construction and commit synchronously. Many catch failures and pass them to
 * Global.sendExceptionToFirebase instead of throwing. Getters return a fixed default for keys
 * never written, and getFilterByObject turns the stored sort choice into a Notes_Table column for
 * queries.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes_Table;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public class SessionManager {
    private static final String KEY_APP_LANGUAGE = "AppLanguage";
    private static final String TAG = "SessionManager";
    /**
     * Null until getInstance first runs; being public and non-final, it can also be assigned from
     * outside this class.
     */
    public static SessionManager ourInstance = null;
    private static final String PREF_NAME = "ASNotes";
    private static final String KEY_CHECK_MSG = "CheckBoxMsg";
    private static final String KEY_NOTES_COUNT = "NotesCount";
    private static final String KEY_LIST_ITEM_TYPE = "ListItemType";
    private static final String KEY_USER_EMAIL = "UserEmail";
    private static final String KEY_GOOGLE_CODE = "GoogleCode";
    private static final String KEY_USER_ID = "UserId";
    private static final String KEY_IS_FIRST_TIME = "IsFirstTime";
    private static final String KEY_CURRENT_THEME = "CurrentTheme";
    private static final String KEY_THEME_STYLE = "ThemeStyle";
    private static final String KEY_CAN_SHOW_COMPLETED_TASKS = "CanShowCompletedTasks";
    private static final String KEY_CURRENT_PASSWORD = "CurrentPassword";
    private static final String KEY_IS_APP_LOCK_ENABLED = "IsAppLockEnabled";
    private static final String KEY_FILTER_BY = "FilterBy";
    private static final String KEY_FILTER_ASCENDING = "FilterAscending";
    /**
     * Static, so every constructor call overwrites it with the newest Context.
     */
    private static Context _context = null;
    private final SharedPreferences pref;
    /**
     * Created once and reused by every setter except setLanguage, so puts from one setter wait in
     * this editor until that setter commits.
     */
    private final SharedPreferences.Editor editor;

    /**
     * Only the first call's Context is used; once ourInstance is set, later calls ignore their
     * argument and return the same object.
     */
    public static SessionManager getInstance(Context context) {
        if (ourInstance == null)
            ourInstance = new SessionManager(context);
        return ourInstance;
    }

    /**
     * Public, so callers can also build instances beside the shared one; all of them read and
     * write the same preferences file.
     */
    public SessionManager(Context context) {
        SessionManager._context = context;
        this.pref = _context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setIsFirstTime(boolean isFirstTime) {
        try {
            this.editor.putBoolean(KEY_IS_FIRST_TIME, isFirstTime);
            this.editor.commit();
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.setIsFirstTime()", ex);
        }
    }

    public boolean getIsFirstTime() {
        // Returns true until setIsFirstTime(false) has been committed.
        return this.pref.getBoolean(KEY_IS_FIRST_TIME, true);
    }

    /**
     * Unlike most setters here, this one and the two that follow have no try/catch, so a failure
     * reaches the caller.
     */
    public void setKeyCheckMsg(boolean isCheck) {
        this.editor.putBoolean(KEY_CHECK_MSG, isCheck);
        this.editor.commit();
    }

    public int getNoteCount() {
        return this.pref.getInt(KEY_NOTES_COUNT, 0);
    }

    public void setNoteCount(int counter) {
        this.editor.putInt(KEY_NOTES_COUNT, counter);
        this.editor.commit();
    }

    public int getListItemType() {
        // A list type that was never chosen reads as the grid layout.
        return this.pref.getInt(KEY_LIST_ITEM_TYPE, Global.LIST_ITEM_TYPE_GRID);
    }

    public void setListItemType(int type) {
        this.editor.putInt(KEY_LIST_ITEM_TYPE, type);
        this.editor.commit();
    }

    /**
     * 0 means no registration details have been saved.
     */
    public int getUserId() {
        return this.pref.getInt(KEY_USER_ID, 0);
    }

    public String getUserEmail() {
        return this.pref.getString(KEY_USER_EMAIL, null);
    }

    public String getGoogleCode() {
        return this.pref.getString(KEY_GOOGLE_CODE, null);
    }

    /**
     * All three values go into the editor before one commit, so they are written to disk together.
     */
    public void saveRegistrationDetails(String userEmail, String googleCode, int userId) {
        try {
            this.editor.putString(KEY_USER_EMAIL, userEmail);
            this.editor.putString(KEY_GOOGLE_CODE, googleCode);
            this.editor.putInt(KEY_USER_ID, userId);
            this.editor.commit();
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.saveRegistrationDetails()", ex);
        }
    }

    public void setCurrentTheme(String themeColor) {
        try {
            this.editor.putString(KEY_CURRENT_THEME, themeColor);
            this.editor.commit();
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.setCurrentTheme()", ex);
        }
    }

    public String getCurrentTheme() {
        return this.pref.getString(KEY_CURRENT_THEME, null);
    }

    /**
     * Read then write: a stored count of 4 becomes 5, and with nothing stored 0 becomes 1.
     * setNoteCount does not catch, so its failures land in this catch.
     */
    public void increaseNoteCounter() {
        try {
            int existingCount = getNoteCount();
            setNoteCount(++existingCount);
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.increaseNoteCounter()", ex);
        }
    }

    public void setThemeStyle(String style) {
        try {
            this.editor.putString(KEY_THEME_STYLE, style);
            this.editor.commit();
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.setThemeStyle()", ex);
        }
    }

    public String getThemeStyle() {
        // Falls back to the string value of ThemeStyle.STYLE_2D.
        return this.pref.getString(KEY_THEME_STYLE, Global.ThemeStyle.STYLE_2D.getValue());
    }

    public void setCanShowCompletedTasks(boolean canShow) {
        try {
            this.editor.putBoolean(KEY_CAN_SHOW_COMPLETED_TASKS, canShow);
            this.editor.commit();
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.setCanShowCompletedTasks()", ex);
        }
    }

    public boolean canShowCompletedTasks() {
        // Completed tasks are shown unless turned off.
        return this.pref.getBoolean(KEY_CAN_SHOW_COMPLETED_TASKS, true);
    }

    public void setPassword(String password) {
        try {
            this.editor.putString(KEY_CURRENT_PASSWORD, password);
            this.editor.commit();
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.setPassword()", ex);
        }
    }

    /**
     * Null until setPassword has stored a value.
     */
    public String getCurrentPassword() {
        return this.pref.getString(KEY_CURRENT_PASSWORD, null);
    }

    public void setAppLockEnabled(boolean isEnabled) {
        try {
            this.editor.putBoolean(KEY_IS_APP_LOCK_ENABLED, isEnabled);
            this.editor.commit();
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.setAppLockEnabled()", ex);
        }
    }

    public boolean isAppLockEnabled() {
        // The lock stays off until it is enabled.
        return this.pref.getBoolean(KEY_IS_APP_LOCK_ENABLED, false);
    }

    public void setFilterBy(String filterBy) {
        try {
            this.editor.putString(KEY_FILTER_BY, filterBy);
            this.editor.commit();
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.setFilterBy()", ex);
        }
    }

    public String getFilterBy() {
        return this.pref.getString(KEY_FILTER_BY, null);
    }

    public void setFilterAscending(boolean filterAscending) {
        try {
            this.editor.putBoolean(KEY_FILTER_ASCENDING, filterAscending);
            this.editor.commit();
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.setFilterAscending()", ex);
        }
    }

    public boolean getFilterAscending() {
        // Reads false when the key was never written.
        return this.pref.getBoolean(KEY_FILTER_ASCENDING, false);
    }

    /**
     * Maps the stored filter name to a column: "TITLE" gives title and "DATE_CREATED" gives
     * createdDate. Any other value, or nothing stored, gives modifiedDate. The result is null only
     * when an exception is caught.
     */
    public Property getFilterByObject() {
        Property filterBy = null;
        try {
            String filter_by = getFilterBy();
            if (filter_by != null) {
                // Compared against the enum constant's name(), so the stored string must match
                // that name exactly, case included.
                if (filter_by.equals(Global.FilterBy.TITLE.name())) {
                    filterBy = Notes_Table.title;
                } else if (filter_by.equals(Global.FilterBy.DATE_CREATED.name())) {
                    filterBy = Notes_Table.createdDate;
                } else {
                    filterBy = Notes_Table.modifiedDate;
                }
            } else {
                filterBy = Notes_Table.modifiedDate;
            }
        } catch (Exception ex) {
            Global.sendExceptionToFirebase("SessionManager.getFilterByObject()", ex);
        }
        return filterBy;
    }

    public String getLanguage() {
        // Reads "en" when no language has been saved.
        return pref.getString(KEY_APP_LANGUAGE, "en");
    }

    public void setLanguage(String langKey) {
        // Uses a fresh editor and apply rather than commit, so the disk write happens in the
        // background. The new value can still be read from pref straight away.
        pref.edit().putString(KEY_APP_LANGUAGE, langKey).apply();
    }
}
