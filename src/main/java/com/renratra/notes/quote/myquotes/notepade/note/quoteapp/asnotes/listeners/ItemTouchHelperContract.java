/*
 * Callbacks an adapter implements so ItemMoveCallback can report row moves and the start and end
 * of a drag.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.adapters.NotesAdapter;

public interface ItemTouchHelperContract {

    void onRowMoved(int fromPosition, int toPosition);

    void onRowSelected(NotesAdapter.ViewHolder viewHolder);

    void onRowClear(NotesAdapter.ViewHolder viewHolder);

}
