package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.recyclerviewhelper;

import android.view.View;

public interface RecyclerViewClickListener {

    /**
     * Both callbacks get the adapter position of the touched row.
     */
    void onClick(View v, int position);

    void onLongClick(View v, int position);
}
