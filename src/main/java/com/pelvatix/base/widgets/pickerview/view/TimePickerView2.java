/*
 * Subclass of TimePickerView that only passes its arguments on; it is the type that
 * TimePickerBuilder.build returns.
 */
package com.pelvatix.base.widgets.pickerview.view;

import android.content.Context;

import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** The time picker the builder builds; screens hold it under this name or as a TimePickerView. */
public class TimePickerView2 extends TimePickerView {
    public TimePickerView2(Context context, OnTimeSelectListener listener, boolean[] type,
                           Calendar startDate, Calendar endDate, int index, int submitColor) {
        super(context, listener, type, startDate, endDate, index, submitColor);
    }
}
