/*
 * Receives the picked date and time as one Calendar.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils;

import java.util.Calendar;

public interface OnDateTimeSelectedListener {
    void onDateTimeSelected(Calendar cal);
}
