/*
 * Holds a single public constant, _all, set to zero, and nothing else.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

public class BR {
  public static final int _all = 0;
}
