/*
 * Lets a row ask to start a drag of its view holder.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragListener {
    void requestDrag(RecyclerView.ViewHolder viewHolder);
}
