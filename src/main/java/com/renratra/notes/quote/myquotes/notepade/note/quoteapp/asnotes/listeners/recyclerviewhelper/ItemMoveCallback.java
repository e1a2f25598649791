/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperContract so rows can be reordered
 * by long-press dragging up or down, with swiping turned off. Each time the dragged row passes
 * over another, both adapter positions go to onRowMoved. When a drag starts the row is reported
 * through onRowSelected, and when the interaction ends through onRowClear. Only
 * NotesAdapter.ViewHolder rows get the select and clear callbacks.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.recyclerviewhelper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.adapters.NotesAdapter;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.ItemTouchHelperContract;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        // Vertical drag only; swipe flags of 0 accept no swipe direction.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the row now sits at the target; for example,
        // dragging row 2 over row 3 calls onRowMoved(2, 3).
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is disabled, nothing to do
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends, ItemTouchHelper reports the idle state with a null holder, so only
        // active states count as a selection.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof NotesAdapter.ViewHolder) {
                NotesAdapter.ViewHolder myViewHolder = (NotesAdapter.ViewHolder) viewHolder;
                mAdapter.onRowSelected(myViewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof NotesAdapter.ViewHolder) {
            NotesAdapter.ViewHolder myViewHolder = (NotesAdapter.ViewHolder) viewHolder;
            mAdapter.onRowClear(myViewHolder);
        }
    }
}
