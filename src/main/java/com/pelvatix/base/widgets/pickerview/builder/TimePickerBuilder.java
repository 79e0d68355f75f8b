/*
 * Collects the settings of a time picker and passes them to a new TimePickerView2 when build is
 * called. By default it shows year, month and day only, with no range and index 0.
 */
package com.pelvatix.base.widgets.pickerview.builder;

import android.content.Context;

import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener;
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2;

import java.util.Calendar;

/**
 * Sets up a time picker: which of the year, month, day, hour, minute and second columns show
 * (setType), the pickable range, and the listener told the picked time.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    /**
     * The order is year, month, day, hour, minute, second, so {false, false, false, true, true,
     * false} shows hour and minute. The array is kept as given.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar startDate, endDate;
    private int selectedIndex;
    private int submitColor = 0xFF2A96F2;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * A null bound leaves that side open, and the picker's year wheel then reaches 100 years past
     * the shown year on that side.
     */
    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        return setRangeDate(startDate, endDate);
    }

    /**
     * Given back unchanged to the listener as its index argument.
     */
    public TimePickerBuilder setSelectedIndex(int index) {
        selectedIndex = index;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerView2 build() {
        // Every call makes a new dialog.
        return new TimePickerView2(context, listener, type, startDate, endDate, selectedIndex, submitColor);
    }

    public TimePickerView2 newBuild() {
        return build();
    }
}
