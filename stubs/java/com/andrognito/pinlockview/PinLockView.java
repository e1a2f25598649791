// Stand-in for PinLockView's PinLockView: a keypad of digit keys 0-9 and a delete key that
// collects a four-digit PIN, reports each change and fills the attached dots.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

public class PinLockView extends LinearLayout {
    /**
     * The PIN length is fixed at four here, while the library's PinLockView lets the pin length be
     * set, with four as the default.
     */
    static final int PIN_LENGTH = 4;
    private static final String KEYS = "123456789 0<";

    private final StringBuilder pin = new StringBuilder();
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length(); i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            char key = KEYS.charAt(i);
            View cell = new Space(context);
            if (key != ' ') {
                Button button = new Button(context);
                button.setText(key == '<' ? "DEL" : String.valueOf(key));
                button.setOnClickListener(v -> onKey(key));
                cell = button;
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void onKey(char key) {
        if (key == '<') {
            if (pin.length() == 0) return;
            pin.setLength(pin.length() - 1);
        } else if (pin.length() < PIN_LENGTH) {
            pin.append(key);
        } else {
            return;
        }
        showDots();
        if (listener == null) return;
        final String current = pin.toString();
        listener.onPinChange(current.length(), current);
        if (current.isEmpty()) listener.onEmpty();
        else if (key != '<' && current.length() == PIN_LENGTH) listener.onComplete(current);
    }

    private void showDots() {
        if (indicatorDots != null) indicatorDots.setFilledCount(pin.length());
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        showDots();
    }

    public void resetPinLockView() {
        pin.setLength(0);
        showDots();
    }
}
