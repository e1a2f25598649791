// Stand-in for Aztec's SourceViewEditText: a plain EditText showing the note's HTML source.
package org.wordpress.aztec.source;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class SourceViewEditText extends EditText {
    public SourceViewEditText(Context context) {
        this(context, null);
    }

    public SourceViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
    }
}
