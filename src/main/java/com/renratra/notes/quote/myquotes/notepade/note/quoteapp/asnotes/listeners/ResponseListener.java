/*
 * Receives either a success response or an error code with message.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners;

public interface ResponseListener {
    void onResponseSuccess(Object response);

    void onResponseFailed(int errorCode, String message);
}
