// Stand-in for PinLockView's PinLockListener: what the keypad reports as digits go in and out.
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
