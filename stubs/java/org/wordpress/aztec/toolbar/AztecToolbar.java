// Stand-in for Aztec's AztecToolbar: a row of buttons; B, I, U and S toggle that style on the
// visual editor's selection (or, at a bare cursor, for the text typed next), HTML swaps the
// visual and source editors through the listener, media and heading report to the listener.
package org.wordpress.aztec.toolbar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.ITextFormat;
import org.wordpress.aztec.R;
import org.wordpress.aztec.source.SourceViewEditText;

public class AztecToolbar extends LinearLayout {
    public enum Format implements ITextFormat {
        BOLD("B"), ITALIC("I"), UNDERLINE("U"), STRIKETHROUGH("S");

        final String label;

        Format(String label) {
            this.label = label;
        }

        Object newSpan() {
            switch (this) {
                case BOLD: return new StyleSpan(Typeface.BOLD);
                case ITALIC: return new StyleSpan(Typeface.ITALIC);
                case UNDERLINE: return new UnderlineSpan();
                default: return new StrikethroughSpan();
            }
        }

        boolean matches(Object span) {
            switch (this) {
                case BOLD: return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
                case ITALIC: return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
                case UNDERLINE: return span instanceof UnderlineSpan;
                default: return span instanceof StrikethroughSpan;
            }
        }
    }

    private AztecText visualEditor;
    private SourceViewEditText sourceEditor;
    private IAztecToolbarClickListener listener;

    public AztecToolbar(Context context) {
        this(context, null);
    }

    public AztecToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (Format format : Format.values()) {
            addButton(format.label, NO_ID, v -> toggleFormat(format));
        }
        addButton("HTML", R.id.format_bar_button_html, v -> {
            if (listener != null) listener.onToolbarHtmlButtonClicked();
            else toggleEditorMode();
        });
        addButton("+", R.id.format_bar_button_media_collapsed, v -> {
            if (listener != null) listener.onToolbarMediaButtonClicked();
        });
        addButton("H", R.id.format_bar_button_heading, v -> {
            if (listener != null) listener.onToolbarHeadingButtonClicked();
        });
        // The Link button does nothing in this stub; Aztec's opens a dialog for editing a link.
        addButton("Link", R.id.format_bar_button_link, null);
    }

    private void addButton(String label, int id, OnClickListener onClick) {
        // Plain Buttons never show whether a style is active; Aztec's toggle buttons follow the
        // styles at the selection.
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(label);
        button.setAllCaps(false);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setOnClickListener(onClick);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setEditor(AztecText visualEditor, SourceViewEditText sourceEditor) {
        this.visualEditor = visualEditor;
        this.sourceEditor = sourceEditor;
    }

    public void setToolbarListener(IAztecToolbarClickListener listener) {
        this.listener = listener;
    }

    /** Moves the HTML into the source editor and shows it, or parses it back into the visual one. */
    public void toggleEditorMode() {
        if (visualEditor.getVisibility() == VISIBLE) {
            // The HTML goes in as plain, unformatted text; Aztec's source view also indents it and
            // colours the tags.
            sourceEditor.setText(visualEditor.toFormattedHtml());
            visualEditor.setVisibility(GONE);
            sourceEditor.setVisibility(VISIBLE);
        } else {
            visualEditor.fromHtml(sourceEditor.getText().toString(), false);
            sourceEditor.setVisibility(GONE);
            visualEditor.setVisibility(VISIBLE);
        }
    }

    /** Removes the style where the selection has it (keeping it outside), else adds it. */
    private void toggleFormat(Format format) {
        if (visualEditor == null || visualEditor.getVisibility() != VISIBLE) return;
        int start = Math.min(visualEditor.getSelectionStart(), visualEditor.getSelectionEnd());
        int end = Math.max(visualEditor.getSelectionStart(), visualEditor.getSelectionEnd());
        if (start < 0) return;
        Editable text = visualEditor.getText();
        boolean had = false;
        for (Object span : text.getSpans(start, end, Object.class)) {
            int a = text.getSpanStart(span), b = text.getSpanEnd(span);
            if (!format.matches(span) || (start < end && (b <= start || a >= end))) continue;
            had = true;
            text.removeSpan(span);
            if (a < start) text.setSpan(format.newSpan(), a, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (b > end) text.setSpan(format.newSpan(), end, b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!had) {
            // An empty span at the cursor must be inclusive at both ends to grow with typing.
            text.setSpan(format.newSpan(), start, end,
                    start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (listener != null) listener.onToolbarFormatButtonClicked(format, false);
    }
}
