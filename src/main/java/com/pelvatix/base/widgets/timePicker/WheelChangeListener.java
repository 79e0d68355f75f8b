/*
 * WheelView calls onChanged for both its changing and its selected listener lists.
 */
package com.pelvatix.base.widgets.timePicker;

/** Told a wheel's old and new current item. */
public interface WheelChangeListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
