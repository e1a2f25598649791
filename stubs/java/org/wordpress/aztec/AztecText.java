// Stand-in for Aztec's AztecText: the visual editor, an EditText that reads and writes HTML
// through android.text.Html.
package org.wordpress.aztec;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import org.xml.sax.Attributes;

public class AztecText extends EditText {
    public interface OnImeBackListener {
        void onImeBack();
    }

    public interface AttributePredicate {
        boolean matches(Attributes attrs);
    }

    private OnImeBackListener onImeBackListener;

    public AztecText(Context context) {
        super(context);
    }

    public AztecText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the HTML as styled text; the paragraph breaks Html adds at the end are dropped. */
    public void fromHtml(String html, boolean isInit) {
        Spanned styled = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        int end = styled.length();
        while (end > 0 && styled.charAt(end - 1) == '\n') end--;
        setText(styled.subSequence(0, end));
    }

    /**
     * The current text as inline HTML: styles as tags, each line break as <br>, with no paragraph
     * tags. Empty spans (a style toggled at the cursor but not typed yet) are left out, else Html
     * would apply them to the text before them.
     */
    public String toFormattedHtml() {
        SpannableStringBuilder text = new SpannableStringBuilder(getText());
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            if (text.getSpanStart(span) == text.getSpanEnd(span)) text.removeSpan(span);
        }
        String html = Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
        return html.replaceAll("</p>\\s*<p[^>]*>", "<br><br>").replaceAll("</?p[^>]*>|\\n", "");
    }

    /** Inline HTML has no paragraph tags to add or leave out, so the mode changes nothing here. */
    public void setCalypsoMode(boolean calypsoMode) {
    }

    public boolean isEmpty() {
        return getText().length() == 0;
    }

    public void setOnImeBackListener(OnImeBackListener listener) {
        onImeBackListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onImeBackListener != null) {
            onImeBackListener.onImeBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
