package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models;

/**
 * The notes API's answer to sendOtp and verifyOtp: {"data": true} when the code was sent or matched.
 */
public class VerifyOtp {

    boolean data;

    public boolean getData() {
        return data;
    }
}
