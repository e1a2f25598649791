// Stand-in for PinLockView's IndicatorDots: a row of four dots, as many filled as digits entered.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {
    public enum IndicatorType { FIXED }

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Dot size and spacing are fixed here at a 14dp diameter with 7dp on each side, unlike the
        // library's IndicatorDots, which reads them from XML attributes.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PinLockView.PIN_LENGTH; i++) {
            View dot = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(size / 7, Color.GRAY);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }

    /** FIXED, the only type here, always shows all four dots. */
    public void setIndicatorType(IndicatorType type) {
    }

    void setFilledCount(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i < count ? Color.GRAY : Color.TRANSPARENT);
        }
    }
}
