/*
 * Holds one note record with its reminder and repeat settings; it extends DBFlow's BaseModel and
 * implements Serializable and Cloneable. Callers read and write state through plain getters and
 * setters, and fields are also reachable directly from the same package or, for id and note, from
 * anywhere. The setters accept null, so several getters patch over it on read: fontFamily,
 * alarmTime and the Boolean wrappers isCompleted, isFullDay and isLocked. getActualAlarmTime
 * combines alarmTime with snoozeCounter to give the alarm time shifted by snoozing.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Notes extends BaseModel implements Serializable, Cloneable {

    public int id;
    public String note;

    String title;
    int parentId;
    /**
     * Starts as "sans-serif"; setFontFamily may still store null, and getFontFamily then returns
     * this same default.
     */
    String fontFamily="sans-serif";

    Boolean isCompleted=false;
    String selectedDays;
    /**
     * Stores a Global.REPEAT constant's name as a String, starting at ONCE; setRepeat accepts any
     * string without checking it against that enum.
     */
    String repeat = Global.REPEAT.ONCE.name();
    int repeatEvery=1;
    Date startTime;
    Date endTime;
    /**
     * These Boolean wrappers can be set to null; getIsFullDay then reads false, which differs from
     * this initial true.
     */
    Boolean isFullDay=true;
    Date reminderDate;
    Date previousReminderDate;
    Date alarmTime;

    Date repeatEndsAt;
    /**
     * getActualAlarmTime treats this count as minutes to add to alarmTime.
     */
    int snoozeCounter = 0;
    Boolean isMain = true;
    int selectColour;

    private boolean isItemSelected;

    Date createdDate;
    Date modifiedDate;

    Boolean isLocked = false;

    public Notes() {
    }

    public Notes(Notes otherNotes) {
    }

    public int getParentId() {
        return parentId;
    }

    /**
     * Builds the copy with super.clone(), so the clone shares the same Date and String objects as
     * the original, and mutating a Date in place shows through both.
     */
    @Override
    public Object clone() throws
            CloneNotSupportedException {
        return super.clone();
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public Boolean getMain() {
        return isMain;
    }

    public void setMain(Boolean main) {
        isMain = main;
    }

    public int getSnoozeCounter() {
        return snoozeCounter;
    }

    public void setSnoozeCounter(int snoozeCounter) {
        this.snoozeCounter = snoozeCounter;
    }

    /**
     * Reads the alarmTime field directly rather than getAlarmTime, so there is no fallback to the
     * current time and alarmTime must already be set. It adds snoozeCounter as minutes: 09:00 with
     * a counter of 15 gives 09:15. Calendar carries into hours and days, so 23:50 plus 15 gives
     * 00:05 on the next day.
     */
    public Date getActualAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(alarmTime);
        calendar.add(Calendar.MINUTE, getSnoozeCounter());
        return calendar.getTime();
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        isItemSelected = itemSelected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public int getSelectColour() {
        return selectColour;
    }

    public void setSelectColour(int selectColour) {
        this.selectColour = selectColour;
    }

    public String getFontFamily() {
        return fontFamily == null ? "sans-serif" : fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public Date getReminderDate() {
        return this.reminderDate;
    }

    public void setReminderDate(Date reminderDate) {
        this.reminderDate = reminderDate;
    }

    /**
     * A null stored through the setter reads as false.
     */
    public Boolean getIsCompleted() {
        return isCompleted == null? false: this.isCompleted;
    }

    public void setIsCompleted(Boolean completed) {
        isCompleted = completed;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public int getRepeatEvery() {
        return repeatEvery;
    }

    public void setRepeatEvery(int repeatEvery) {
        this.repeatEvery = repeatEvery;
    }

    public Date getRepeatEndsAt() {
        return repeatEndsAt;
    }

    public void setRepeatEndsAt(Date repeatEndsAt) {
        this.repeatEndsAt = repeatEndsAt;
    }

    public Boolean getIsFullDay() {
        return isFullDay == null?false: isFullDay;
    }

    public void setIsFullDay(Boolean fullDay) {
        isFullDay = fullDay;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getSelectedDays() {
        return selectedDays;
    }

    public void setSelectedDays(String selectedDays) {
        this.selectedDays = selectedDays;
    }

    public Date getPreviousReminderDate() {
        return previousReminderDate;
    }

    public void setPreviousReminderDate(Date previousReminderDate) {
        this.previousReminderDate = previousReminderDate;
    }

    /**
     * When alarmTime is null this returns a new Date for the current moment on each call, so two
     * calls can differ, and the field itself stays null.
     */
    public Date getAlarmTime() {
        return alarmTime==null? new Date() : alarmTime;
    }

    public void setAlarmTime(Date alarmTime) {
        this.alarmTime = alarmTime;
    }

    /**
     * Only a stored true yields true; both null and false yield false.
     */
    public Boolean getIsLocked() { return isLocked == null || !isLocked ? false : true; }

    public void setIsLocked(Boolean locked) { isLocked = locked; }
}
