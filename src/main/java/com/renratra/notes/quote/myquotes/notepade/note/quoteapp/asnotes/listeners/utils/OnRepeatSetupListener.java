/*
 * Receives a whole repeat schedule in one call: type, interval, active flag, start date, optional
 * end date, next run date and day-or-date rule.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils;

import java.util.Date;

public interface OnRepeatSetupListener {
    void onItemClick(String type, int interVal, Boolean active,
                     Date startDate, Date endDate,
                     Boolean hasEndDate, Date nextExcuteDate,
                     String dayAndDateOfWeekOrMonth,
                     boolean isDateBased);
}
