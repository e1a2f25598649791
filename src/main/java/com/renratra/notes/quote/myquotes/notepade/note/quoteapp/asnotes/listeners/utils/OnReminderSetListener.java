/*
 * Called once a reminder has been set, with one boolean flag.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils;

public interface OnReminderSetListener {
    void onReminderSet(boolean deleteRemiderSet);
}
