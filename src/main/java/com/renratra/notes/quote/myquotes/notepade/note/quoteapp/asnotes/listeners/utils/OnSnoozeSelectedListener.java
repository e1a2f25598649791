/*
 * Receives the chosen snooze timing as a single int.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils;

public interface OnSnoozeSelectedListener {
    void onSnoozeSelected(int timing);
}
