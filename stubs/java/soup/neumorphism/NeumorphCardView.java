// Stand-in for neumorphism's NeumorphCardView: a FrameLayout drawn as a rounded card with a dark
// edge at the bottom right and a light one at the top left; PRESSED swaps the edges and darkens
// the face, so the card looks sunken.
package soup.neumorphism;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {
    private final GradientDrawable bottomRightEdge = new GradientDrawable();
    private final GradientDrawable topLeftEdge = new GradientDrawable();
    private final GradientDrawable face = new GradientDrawable();
    private ShapeType shapeType = ShapeType.FLAT;
    private int backgroundColor = Color.WHITE;
    private int shadowColorDark = 0xFFBDBDBD;
    private int shadowColorLight = Color.WHITE;

    public NeumorphCardView(Context context) {
        this(context, null);
    }

    /**
     * Of the XML attributes, only a ColorDrawable background is read; neumorph_* attributes such
     * as shape type, corner size and shadow elevation are ignored, unlike the library, which reads
     * them.
     */
    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) getBackground()).getColor();
        }
        float density = getResources().getDisplayMetrics().density;
        int edge = (int) (3 * density);
        LayerDrawable card = new LayerDrawable(new Drawable[]{bottomRightEdge, topLeftEdge, face});
        card.setLayerInset(0, edge, edge, 0, 0);
        card.setLayerInset(1, 0, 0, edge, edge);
        card.setLayerInset(2, edge, edge, edge, edge);
        for (GradientDrawable part : new GradientDrawable[]{bottomRightEdge, topLeftEdge, face}) {
            part.setCornerRadius(12 * density);
        }
        super.setBackground(card);
        refresh();
    }

    private void refresh() {
        boolean pressed = shapeType == ShapeType.PRESSED;
        bottomRightEdge.setColor(pressed ? shadowColorLight : shadowColorDark);
        topLeftEdge.setColor(pressed ? shadowColorDark : shadowColorLight);
        face.setColor(pressed ? Color.argb(Color.alpha(backgroundColor), Color.red(backgroundColor) * 9 / 10,
                Color.green(backgroundColor) * 9 / 10, Color.blue(backgroundColor) * 9 / 10) : backgroundColor);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        refresh();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        refresh();
    }

    public void setShadowColorDark(int color) {
        shadowColorDark = color;
        refresh();
    }

    public void setShadowColorLight(int color) {
        shadowColorLight = color;
        refresh();
    }
}
