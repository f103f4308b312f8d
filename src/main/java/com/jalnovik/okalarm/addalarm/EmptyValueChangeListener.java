/*
 * Number-picker listener whose callback does nothing, so value changes are not observed here.
 */
package com.jalnovik.okalarm.addalarm;

import android.widget.NumberPicker;

public final class EmptyValueChangeListener implements NumberPicker.OnValueChangeListener {
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }
}
