package com.pelvatix.base.widgets.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the picked time when the picker's confirm button is pressed. */
public interface OnTimeSelectListener {
    /**
     * @param date  the picked time
     * @param v     the confirm button
     * @param index the index the builder was given with setSelectedIndex (0 if none)
     */
    void onTimeSelect(Date date, View v, int index);
}
