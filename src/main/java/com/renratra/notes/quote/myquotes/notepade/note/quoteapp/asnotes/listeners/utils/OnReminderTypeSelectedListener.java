/*
 * Receives the picked reminder type as a string.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils;

public interface OnReminderTypeSelectedListener {
    void onReminderTypeSelected(String reminderType);
}
