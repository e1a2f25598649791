package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.recyclerviewhelper;

import android.view.View;

public interface RecyclerViewClickListener {

    /**
     * The second int differs between the two callbacks: childLayoutId for clicks, position for
     * long clicks.
     */
    void onClick(View v, int childLayoutId);

    void onLongClick(View v, int position);
}
