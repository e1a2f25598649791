// Stand-in for neumorphism's NeumorphTextView: a plain TextView.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * No shadow is drawn and neumorph_* attributes are ignored.
 */
public class NeumorphTextView extends TextView {
    public NeumorphTextView(Context context) {
        super(context);
    }

    public NeumorphTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
