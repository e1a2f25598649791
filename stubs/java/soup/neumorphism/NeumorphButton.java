// Stand-in for neumorphism's NeumorphButton: a plain Button.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * No shadow is drawn and neumorph_* attributes are ignored.
 */
public class NeumorphButton extends Button {
    public NeumorphButton(Context context) {
        super(context);
    }

    public NeumorphButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
