/*
 * Action sheet of call delays in seconds, with cancel last. A tap closes the sheet and passes the
 * delay as a bare number string.
 */
package com.pelvatix.base.widgets;

import android.content.Context;

/** Picks the automatic call delay in seconds (the same steps as the call-time dialog). */
public class TimePickerDialog extends ActionSheetDialog {
    public interface OnTimeSelectListener {
        void onTimeSelect(String time);
    }

    /**
     * Index i matches the i-th label, so tapping "90秒" (index 3) passes "90"; cancel sits at index
     * 8.
     */
    private static final String[] SECONDS = {"0", "30", "60", "90", "120", "180", "300", "600"};

    public TimePickerDialog(Context context) {
        super(context, "0秒", "30秒", "60秒", "90秒", "120秒", "180秒", "300秒", "600秒", "取消");
        setCancelClickListener(v -> dismiss());
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        for (int i = 0; i < SECONDS.length; i++) {
            final String time = SECONDS[i];
            setItemClickListener(i, v -> {
                dismiss();
                listener.onTimeSelect(time);
            });
        }
    }
}
