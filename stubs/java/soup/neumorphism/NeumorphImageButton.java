// Stand-in for neumorphism's NeumorphImageButton: a plain ImageButton.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * No shadow is drawn and neumorph_* attributes are ignored.
 */
public class NeumorphImageButton extends ImageButton {
    public NeumorphImageButton(Context context) {
        super(context);
    }

    public NeumorphImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
