/*
 * Bottom dialog built in code: a cancel/confirm bar over six NumberPickers for year, month, day,
 * hour, minute and second, where wheel i matches FIELDS[i] and type[i]. Any wheel change reads all
 * the wheels into a Calendar, clamps it to the range and writes it back. This keeps the day range
 * fitting the month and the time inside the bounds. Confirm closes the dialog and passes the
 * picked time, the confirm view and the builder's index.
 */
package com.pelvatix.base.widgets.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Bottom dialog with a wheel for each shown column (year, month, day, hour, minute, second). The
 * picked time is kept inside the range; confirm hands it to the listener and closes the dialog.
 */
public class TimePickerView extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar startDate, endDate;

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate, final int index, int submitColor) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", 0xFF666666);
        final TextView submit = button(context, "确定", submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new NumberPicker(context);
            // With day 31 showing, moving to a 30-day month gives day 30 and a day range of 1 to
            // 30. setValue does not fire this listener, so the write-back does not loop.
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> setDate(picked()));
            // A null or short type hides the columns it does not cover. Hidden wheels still hold
            // the values setDate gave them, so the picked time keeps, for example, the current
            // hour.
            if (type == null || i >= type.length || !type[i]) wheels[i].setVisibility(NumberPicker.GONE);
            // Width 0 with weight 1 splits the row evenly among the visible wheels, since GONE
            // wheels take no space.
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            // Reads the wheels again at tap time, so the passed time is clamped the same way as
            // the shown one.
            if (listener != null) listener.onTimeSelect(picked().getTime(), submit, index);
        });
        // Starts at the current time, moved into the range if it lies outside it.
        setDate(Calendar.getInstance());
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 32, 0, 32);
        return view;
    }

    /** Moves the wheels to this time (kept inside the range). */
    public void setDate(Calendar date) {
        Calendar c = clamp(date);
        int year = c.get(Calendar.YEAR);
        // Without a bound, that side of the year wheel reaches 100 years from the shown year.
        range(0, startDate != null ? startDate.get(Calendar.YEAR) : year - 100, endDate != null ? endDate.get(Calendar.YEAR) : year + 100, year);
        // Calendar counts months from 0, so the wheel shows the month plus 1, giving 1 to 12.
        range(1, 1, 12, c.get(Calendar.MONTH) + 1);
        // The day range is the shown month's length, so it shrinks and grows as the month wheel
        // moves.
        range(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH));
        range(3, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        range(4, 0, 59, c.get(Calendar.MINUTE));
        range(5, 0, 59, c.get(Calendar.SECOND));
    }

    private void range(int i, int min, int max, int value) {
        // The min is never set above the max.
        wheels[i].setMinValue(Math.min(min, max));
        wheels[i].setMaxValue(max);
        wheels[i].setValue(value);
    }

    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        // Clears the current time's fields, so the milliseconds are 0 and only the wheels decide
        // the time.
        c.clear();
        // Day 1 is set first so the month's length can be read before the day. The default lenient
        // calendar would roll day 31 of a 30-day month into the next month.
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) c.set(FIELDS[i], wheels[i].getValue());
        return clamp(c);
    }

    private Calendar clamp(Calendar date) {
        // Works on a clone, or on a clone of the bound the date crosses, so neither the caller's
        // calendar nor the bounds are changed.
        Calendar c = (Calendar) date.clone();
        if (startDate != null && c.before(startDate)) c = (Calendar) startDate.clone();
        if (endDate != null && c.after(endDate)) c = (Calendar) endDate.clone();
        return c;
    }
}
