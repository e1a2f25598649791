/*
 * An empty public class that declares no fields, methods or state.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

public class DataBindingTriggerClass {
}
