/*
 * Holds the register answer: a data object carrying the account's id, email and googleCode, each
 * read through a getter.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.registeration;

/**
 * The notes API's answer to register: {"data": {"id": 1, "email": "...", "googleCode": "..."}}.
 */
public class RegisterResponse {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * If an answer leaves a field out, the Java defaults apply: id is 0 and the strings are
         * null.
         */
        int id;
        String email;
        String googleCode;

        public int getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public String getGoogleCode() {
            return googleCode;
        }
    }
}
