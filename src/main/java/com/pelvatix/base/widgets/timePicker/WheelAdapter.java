/*
 * Contract a wheel reads: item count, widest text length, and per-index text.
 */
package com.pelvatix.base.widgets.timePicker;

public interface WheelAdapter {

    int getCount();

    int getMaxLength();

    String getItem(int index);
}
