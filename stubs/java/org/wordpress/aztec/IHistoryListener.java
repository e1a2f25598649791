// Stand-in for Aztec's IHistoryListener: undo/redo notifications.
package org.wordpress.aztec;

public interface IHistoryListener {
    void onUndo();

    void onRedo();

    void onUndoEnabled();

    void onRedoEnabled();
}
