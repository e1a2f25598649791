/*
 * Groups the settings for how an item repeats: a mode name, an end date, and one settings object
 * for each mode (hourly, daily, weekly, monthly, yearly, custom). The constructor starts the mode
 * at ONCE and creates every per-mode object up front, so each getter returns a usable default
 * until a setter replaces it. All of the per-mode objects are kept whatever the mode, and callers
 * pick the one that matches repeatModeType. They are non-static inner classes, so each instance
 * belongs to an enclosing Repeat, and Yearly reads that outer object's end date directly.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;

import java.util.ArrayList;
import java.util.Date;

public class Repeat {
    private Date repeatEndsAt;
    /**
     * Holds a Global.REPEAT constant's name; setRepeatModeType stores any string without
     * validating it.
     */
    private String repeatModeType;

    private Hourly hourly;
    private Daily daily;
    private Weekly weekly;
    private Monthly monthly;
    private Yearly yearly;
    private Custom custom;

    /**
     * Every per-mode object is built with its no-argument constructor, so each repeat interval
     * starts at 1.
     */
    public Repeat() {
        repeatModeType = Global.REPEAT.ONCE.name();
        hourly = new Hourly();
        daily = new Daily();
        weekly = new Weekly();
        monthly = new Monthly();
        yearly = new Yearly();
        custom = new Custom();
    }

    public Date getRepeatEndsAt() {
        return repeatEndsAt;
    }

    public void setRepeatEndsAt(Date repeatEndsAt) {
        this.repeatEndsAt = repeatEndsAt;
    }

    public String getRepeatModeType() {
        return repeatModeType;
    }

    public void setRepeatModeType(String repeatModeType) {
        this.repeatModeType = repeatModeType;
    }

    /**
     * Non-null only until a setter stores null; the setters do no checks, and the getter then
     * returns null rather than a fresh default.
     */
    public Hourly getHourly() {
        return hourly;
    }

    public void setHourly(Hourly hourly) {
        this.hourly = hourly;
    }

    public Daily getDaily() {
        return daily;
    }

    public void setDaily(Daily daily) {
        this.daily = daily;
    }

    public Weekly getWeekly() {
        return weekly;
    }

    public void setWeekly(Weekly weekly) {
        this.weekly = weekly;
    }

    public Monthly getMonthly() {
        return monthly;
    }

    public void setMonthly(Monthly monthly) {
        this.monthly = monthly;
    }

    public Yearly getYearly() {
        return yearly;
    }

    public void setYearly(Yearly yearly) {
        this.yearly = yearly;
    }

    public Custom getCustom() {
        return custom;
    }

    public void setCustom(Custom custom) {
        this.custom = custom;
    }

    /**
     * The no-argument form repeats every 1 with isFullDay true and leaves both selected times
     * null. The four-argument form stores the values as given.
     */
    public class Hourly {
        private int repeatEvery;
        private boolean isFullDay;
        private Date selectedStartTime;
        private Date selectedEndTime;

        public Hourly() {
            repeatEvery = 1;
            isFullDay = true;
        }

        public Hourly(int repeatEvery, boolean isFullDay, Date selectedStartTime, Date selectedEndTime) {
            this.repeatEvery = repeatEvery;
            this.isFullDay = isFullDay;
            this.selectedStartTime = selectedStartTime;
            this.selectedEndTime = selectedEndTime;
        }

        public int getRepeatEvery() {
            return repeatEvery;
        }

        public void setRepeatEvery(int repeatEvery) {
            this.repeatEvery = repeatEvery;
        }

        public boolean isFullDay() {
            return isFullDay;
        }

        public void setFullDay(boolean fullDay) {
            isFullDay = fullDay;
        }

        public Date getSelectedStartTime() {
            return selectedStartTime;
        }

        public void setSelectedStartTime(Date selectedStartTime) {
            this.selectedStartTime = selectedStartTime;
        }

        public Date getSelectedEndTime() {
            return selectedEndTime;
        }

        public void setSelectedEndTime(Date selectedEndTime) {
            this.selectedEndTime = selectedEndTime;
        }
    }

    /**
     * Because this and the other per-mode classes are inner classes, code outside Repeat needs an
     * instance to create one, as in repeat.new Daily(2).
     */
    public class Daily {
        private int repeatEvery;

        public Daily() {
            repeatEvery = 1;
        }

        public Daily(int repeatEvery) {
            this.repeatEvery = repeatEvery;
        }

        public int getRepeatEvery() {
            return repeatEvery;
        }

        public void setRepeatEvery(int repeatEvery) {
            this.repeatEvery = repeatEvery;
        }
    }

    public class Weekly {
        private int repeatEvery;

        public Weekly() {
            repeatEvery = 1;
        }

        public Weekly(int repeatEvery) {
            this.repeatEvery = repeatEvery;
        }

        public int getRepeatEvery() {
            return repeatEvery;
        }

        public void setRepeatEvery(int repeatEvery) {
            this.repeatEvery = repeatEvery;
        }
    }

    public class Monthly {
        private int repeatEvery;

        public Monthly() {
            repeatEvery = 1;
        }

        public Monthly(int repeatEvery) {
            this.repeatEvery = repeatEvery;
        }

        public int getRepeatEvery() {
            return repeatEvery;
        }

        public void setRepeatEvery(int repeatEvery) {
            this.repeatEvery = repeatEvery;
        }
    }

    public class Yearly {

        private int repeatEvery;

        public Yearly() {
            repeatEvery = 1;
        }

        public Yearly(int repeatEvery) {
            this.repeatEvery = repeatEvery;
        }

        public int getRepeatEvery() {
            return repeatEvery;
        }

        public void setRepeatEvery(int repeatEvery) {
            this.repeatEvery = repeatEvery;
        }


        /**
         * Returns the enclosing Repeat's repeatEndsAt rather than a field of Yearly, so an end
         * date set on the Repeat shows up here, and there is no separate yearly end date.
         */
        public Date getRepeatEndsAt() {
            return repeatEndsAt;
        }
    }

    public class Custom {
        /**
         * Starts as an empty list, so the getter returns non-null by default. The two-argument
         * constructor and setDaysOfWeek replace it with the caller's own list reference, null
         * included.
         */
        private ArrayList<String> daysOfWeek = new ArrayList<>();
        private String selectedDay;

        public Custom() {
        }

        public Custom(String selectedDay, ArrayList<String> daysOfWeek) {
            this.selectedDay = selectedDay;
            this.daysOfWeek = daysOfWeek;
        }

        public String getSelectedDay() {
            return selectedDay;
        }

        public void setSelectedDay(String selectedDay) {
            this.selectedDay = selectedDay;
        }

        /**
         * Returns the live list rather than a copy, so a caller adding or removing entries changes
         * this Custom directly.
         */
        public ArrayList<String> getDaysOfWeek() {
            return daysOfWeek;
        }

        public void setDaysOfWeek(ArrayList<String> daysOfWeek) {
            this.daysOfWeek = daysOfWeek;
        }
    }
}
