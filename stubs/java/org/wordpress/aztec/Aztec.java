// Stand-in for Aztec's Aztec: joins the visual editor, the source editor and the toolbar, and
// wires the listeners it is handed.
package org.wordpress.aztec;

import android.view.View;

import org.wordpress.aztec.source.SourceViewEditText;
import org.wordpress.aztec.toolbar.AztecToolbar;
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener;

public class Aztec {
    private final AztecText visualEditor;
    private final SourceViewEditText sourceEditor;
    private final AztecToolbar toolbar;
    // Kept for the caller; this stand-in has no undo history to report on.
    private IHistoryListener historyListener;

    private Aztec(AztecText visualEditor, SourceViewEditText sourceEditor, AztecToolbar toolbar) {
        this.visualEditor = visualEditor;
        this.sourceEditor = sourceEditor;
        this.toolbar = toolbar;
    }

    /** Starts in visual mode, with the toolbar acting on these editors. */
    public static Aztec with(AztecText visualEditor, SourceViewEditText sourceEditor,
                             AztecToolbar toolbar, IAztecToolbarClickListener listener) {
        sourceEditor.setVisibility(View.GONE);
        toolbar.setEditor(visualEditor, sourceEditor);
        toolbar.setToolbarListener(listener);
        return new Aztec(visualEditor, sourceEditor, toolbar);
    }

    public Aztec setOnImeBackListener(AztecText.OnImeBackListener listener) {
        visualEditor.setOnImeBackListener(listener);
        return this;
    }

    public Aztec setOnTouchListener(View.OnTouchListener listener) {
        visualEditor.setOnTouchListener(listener);
        sourceEditor.setOnTouchListener(listener);
        return this;
    }

    public Aztec setHistoryListener(IHistoryListener listener) {
        historyListener = listener;
        return this;
    }

    public AztecText getVisualEditor() {
        return visualEditor;
    }

    public SourceViewEditText getSourceEditor() {
        return sourceEditor;
    }

    public AztecToolbar getToolbar() {
        return toolbar;
    }
}
