/*
 * Receives the choice made in a yes-or-cancel confirmation prompt.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils;

public interface OnConfirmClickListener {

    void onYesClicked();

    void onCancelClicked();
}
