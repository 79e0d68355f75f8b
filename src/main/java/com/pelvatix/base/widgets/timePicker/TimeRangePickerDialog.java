/*
 * Shows a dialog at the bottom of the screen where the user picks a start and an end time of day
 * on hour and minute wheels; both are reported as "HH:mm" strings. The constructor lays out the
 * window, binds the views and calls initWheels. initWheels parses a string into the start fields,
 * sets which wheels are visible and calls setupAdapters to fill each wheel. Tapping the begin or
 * end label sets pickType and reruns initWheels with that side's stored string. Wheel listeners
 * call updateSelectedText, which writes the wheel values back into beginTime or endTime, and OK
 * checks the order before reporting them.
 */
package com.pelvatix.base.widgets.timePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvatix.base.R;
import com.pelvatix.base.util2.DateUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimeRangePickerDialog extends Dialog implements
        View.OnClickListener {

    private enum PickType {
        TYPE_START,
        TYPE_END,
    }

    /**
     * minYear and maxYear are static, so a value set by setupAdapters carries over to every later
     * instance of this dialog.
     */
    private static int minYear = 1990;
    private static int maxYear = 2100;
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * Set only by the year listener, as minYear plus the wheel index.
     */
    private int selectedYear;
    private int startYear;
    private int startMonth;
    private int startDay;

    private int startHour;
    private int startMinute;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TextView beginTimeView, endTimeView;
    /**
     * When true, updateSelectedText reads the first adapter item instead of deriving the value
     * from the wheel index.
     */
    private boolean yearFixed = false;
    private boolean showMinute = true;
    private boolean monthFixed = false;
    /**
     * Decides which string and label updateSelectedText writes, and which day range setupAdapters
     * builds; it must be set before initWheels runs.
     */
    private PickType pickType = PickType.TYPE_START;
    /**
     * Month numbers held as strings, filled in setupAdapters; the wheel listeners look months up
     * in them, so setupAdapters must run before any listener fires.
     */
    private List<String> thirtyOneDayMonths;
    private List<String> thirtyDayMonths;
    private Context context;
    private WheelChangeListener yearChangeListener = new WheelChangeListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The year adapter starts at minYear, so index 28 with minYear 1990 gives 2018.
            selectedYear = minYear + newValue;
            if (selectedYear < currentYear) {
                monthWheel.setAdapter(new WheelNumberAdapter(1, 12));
            } else if (selectedYear >= currentYear) {
                monthWheel.setAdapter(new WheelNumberAdapter(1, currentMonth + 1));
            }
            // The day count below is chosen from the month at the wheel's current index; February
            // falls to the leap-year test.
            monthWheel.setCurrentItem(0);
            if (thirtyOneDayMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                dayWheel.setAdapter(new WheelNumberAdapter(1, 31));
            } else if (thirtyDayMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                dayWheel.setAdapter(new WheelNumberAdapter(1, 30));
            } else {
                // && binds tighter than ||, so this is divisible by 4 and not by 100, or divisible
                // by 400: 2000 gives 29 days, 1900 gives 28.
                if ((newValue + minYear) % 4 == 0 && (newValue + minYear) % 100 != 0 || (newValue + minYear) % 400 == 0) {
                    dayWheel.setAdapter(new WheelNumberAdapter(1, 29));
                } else {
                    dayWheel.setAdapter(new WheelNumberAdapter(1, 28));
                }
            }

            updateSelectedText();
            monthWheel.setCurrentItem(monthWheel.getCurrentItem());
            dayWheel.setCurrentItem(dayWheel.getCurrentItem());
        }
    };
    private WheelChangeListener monthChangeListener = new WheelChangeListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            int month = newValue + 1;
            // For month currentMonth + 1 of currentYear, the day wheel offers only days 1 to
            // currentDay.
            if (month == currentMonth + 1 && selectedYear == currentYear) {
                dayWheel.setAdapter(new WheelNumberAdapter(1, currentDay));
            } else {
                if (thirtyOneDayMonths.contains(String.valueOf(month))) {
                    dayWheel.setAdapter(new WheelNumberAdapter(1, 31));
                } else if (thirtyDayMonths.contains(String.valueOf(month))) {
                    dayWheel.setAdapter(new WheelNumberAdapter(1, 30));
                } else {
                    if ((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel.getCurrentItem() + minYear) % 100 != 0 || (yearWheel.getCurrentItem() + minYear) % 400 == 0) {
                        dayWheel.setAdapter(new WheelNumberAdapter(1, 29));
                    } else {
                        dayWheel.setAdapter(new WheelNumberAdapter(1, 28));
                    }
                }
            }
            updateSelectedText();
            dayWheel.setCurrentItem(dayWheel.getCurrentItem());

        }
    };
    private WheelChangeListener dayChangeListener = new WheelChangeListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Each of these three listeners moves its wheel to the new index and then rebuilds the
            // selected text.
            dayWheel.setCurrentItem(newValue);
            updateSelectedText();
        }
    };
    private WheelChangeListener hourChangeListener = new WheelChangeListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            hourWheel.setCurrentItem(newValue);
            updateSelectedText();
        }
    };
    private WheelChangeListener minuteChangeListener = new WheelChangeListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            minuteWheel.setCurrentItem(newValue);
            updateSelectedText();
        }
    };
    private OnRangeSelectedListener listener;

    private String defaultDate;
    private String defaultTime;
    private String beginTime;
    private String endTime;

    /**
     * defaultDate must be non-null, since setupAdapters splits it without a check.
     */
    public TimeRangePickerDialog(Context context, String defaultDate, String btimeStr, String etimeStr) {
        super(context, R.style.PopBottomDialogStyle);

        this.context = context;
        this.defaultDate = defaultDate;
        // The end string becomes defaultTime, which setupAdapters tests for a colon.
        this.defaultTime = etimeStr;

        setContentView(R.layout.popwindow_bottom_layout);
        setCanceledOnTouchOutside(true);

        // Anchors the dialog to the bottom edge at full screen width.
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        bindViews();
        // Loads the wheels from the begin string in time mode, which fills startHour and
        // startMinute used below.
        initWheels(btimeStr, true);
        String month = String.format("%02d", startMonth);
        String day = String.format("%02d", startDay);
        String year = String.format("%02d", startYear);
        // With a begin string, both labels show the raw strings. Without one, both stored times
        // start as the hour and minute from initWheels, and both labels show their resource name
        // followed by a zero-padded year.month.day.
        if (!TextUtils.isEmpty(btimeStr)) {
            this.beginTime = btimeStr;
            beginTimeView.setText(btimeStr);
            endTime = etimeStr;
            endTimeView.setText(etimeStr);
        } else {
            this.beginTime = String.format("%02d:%02d", startHour, startMinute);
            beginTimeView.setText(buildHighlightedText(context.getString(R.string.begin_at), year + "." + month + "." + day));
            this.endTime = String.format("%02d:%02d", startHour, startMinute);
            endTimeView.setText(buildHighlightedText(context.getString(R.string.end_at), year + "." + month + "." + day));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // pickType is set before initWheels because setupAdapters and updateSelectedText both read
        // it. The tapped label gets the selected background and colour.
        if (i == R.id.tv_tclBeginTime) {
            pickType = (PickType.TYPE_START);
            initWheels(beginTime, true);
            beginTimeView.setBackgroundResource(R.drawable.bg_time_picker_selected);
            beginTimeView.setTextColor(Color.parseColor("#FF9B2A"));
            endTimeView.setBackgroundResource(R.drawable.bg_time_picker_unselected);
            endTimeView.setTextColor(Color.parseColor("#333333"));

        } else if (i == R.id.tv_tclEndTime) {
            pickType = (PickType.TYPE_END);
            initWheels(endTime, true);
            beginTimeView.setBackgroundResource(R.drawable.bg_time_picker_unselected);
            beginTimeView.setTextColor(Color.parseColor("#333333"));
            endTimeView.setBackgroundResource(R.drawable.bg_time_picker_selected);
            endTimeView.setTextColor(Color.parseColor("#FF9B2A"));

        } else if (i == R.id.tv_tclCancel) {
            dismiss();

        } else if (i == R.id.tv_tclOk) {
            try {
                // Removing the colon turns each time into a number that orders like the time:
                // "09:30" becomes 930 and "14:05" becomes 1405. A start after the end shows a
                // toast and keeps the dialog open.
                long btime = Long.valueOf(this.beginTime.replace(":", ""));
                long etime = Long.valueOf(this.endTime.replace(":", ""));
                if (btime > etime) {
                    Toast.makeText(this.context, R.string.time_start_larger_end_not_allowed, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (listener != null) {
                    listener.onRangeSelected(beginTime, endTime);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupAdapters() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // A defaultDate with at least three '-' parts sets minYear from its first part.
        String[] split = defaultDate.split("-");
        if (TextUtils.isEmpty(defaultTime)) {
            defaultTime = DateUtils.getCurrentTime();
        }
        String[] sTime = defaultTime.split(":");
        if (split.length > 2) {
            minYear = Integer.parseInt(split[0]);
        }
        // A string with a colon replaces maxYear, currentMonth and currentDay with fixed values.
        if (sTime.length > 1) {
            maxYear = 2018;
            currentMonth = 1;
            currentDay = 1;
        }

        // February is in neither list, so the leap-year test handles it.
        String[] thirtyOneDayMonth = {"1", "3", "5", "7", "8", "10", "12"};
        String[] thirtyDayMonth = {"4", "6", "9", "11"};
        thirtyOneDayMonths = Arrays.asList(thirtyOneDayMonth);
        thirtyDayMonths = Arrays.asList(thirtyDayMonth);

        yearWheel.setAdapter(new WheelNumberAdapter(minYear, maxYear));
        yearWheel.setLabel("");

        int toYear = maxYear;
        if (!yearFixed && this.startYear != 0) {
            toYear = this.startYear;
        }
        int year = toYear;
        // The index is the year minus minYear, matching the adapter that starts at minYear.
        yearWheel.setCurrentItem(year - minYear);
        yearWheel.setCyclic(false);

        int fromMonth = 1;
        if (monthFixed) {
            fromMonth = this.startMonth + 1;
        }
        // Calendar.MONTH is zero-based, so currentMonth + 1 is the month number taken as the last
        // item when currentYear equals startYear.
        monthWheel.setAdapter(new WheelNumberAdapter(fromMonth, currentYear == startYear ? currentMonth + 1 : 12));
        monthWheel.setLabel("");
        monthWheel.setCurrentItem(monthFixed ? 0 : (this.startMonth == 0 ? currentMonth : this.startMonth));
        monthWheel.setCyclic(false);

        // The START branch reads split[2], so it needs defaultDate to have a third '-' part that
        // is a plain integer.
        if (this.startMonth < currentMonth) {
            if (thirtyOneDayMonths.contains(String.valueOf(this.startMonth))) {
                dayWheel.setAdapter(new WheelNumberAdapter(1, 31));
            } else if (thirtyDayMonths.contains(String.valueOf(this.startMonth))) {
                dayWheel.setAdapter(new WheelNumberAdapter(1, 30));
            } else {
                if ((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel.getCurrentItem() + minYear) % 100 != 0 || (yearWheel.getCurrentItem() + minYear) % 400 == 0) {
                    dayWheel.setAdapter(new WheelNumberAdapter(1, 29));
                } else {
                    dayWheel.setAdapter(new WheelNumberAdapter(1, 28));
                }
            }
        } else if (pickType == PickType.TYPE_END) {
            dayWheel.setAdapter(new WheelNumberAdapter(1, currentDay));
        } else if (pickType == PickType.TYPE_START) {
            dayWheel.setAdapter(new WheelNumberAdapter(Integer.parseInt(split[2]), currentDay));
        } else {
            dayWheel.setAdapter(new WheelNumberAdapter(1, currentDay));
        }

        dayWheel.setLabel("");
        // Day items start at 1, so day 15 sits at index 14.
        dayWheel.setCurrentItem((this.startDay == 0 ? currentDay : this.startDay) - 1);
        dayWheel.setCyclic(true);

        // The hour adapter starts at 0, so the wheel index equals the hour and startHour, read
        // from the string of the side being edited, can be used as the index directly.
        hourWheel.setAdapter(new WheelNumberAdapter(0, 23));
        hourWheel.setLabel("");
        hourWheel.setCurrentItem(startHour);
        hourWheel.setCyclic(true);

        minuteWheel.setAdapter(new WheelNumberAdapter(0, 59));
        minuteWheel.setLabel("");
        minuteWheel.setCurrentItem(startMinute);
        minuteWheel.setCyclic(true);

        // The same pixel size is given to all five wheels.
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.ymd_text_size);
        dayWheel.textSize = textSize;
        monthWheel.textSize = textSize;
        yearWheel.textSize = textSize;
        hourWheel.textSize = textSize;
        minuteWheel.textSize = textSize;
    }

    private void bindViews() {
        RelativeLayout ll_time = (RelativeLayout) findViewById(R.id.ll_tclTimeToTime);
        beginTimeView = (TextView) findViewById(R.id.tv_tclBeginTime);
        endTimeView = (TextView) findViewById(R.id.tv_tclEndTime);
        findViewById(R.id.tv_tclCancel).setOnClickListener(this);
        findViewById(R.id.tv_tclOk).setOnClickListener(this);
        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

    }

    private void updateSelectedText() {
        // The hour and minute adapters start at 0, so their indices are the values themselves.
        int year = yearFixed ? Integer.parseInt(yearWheel.getAdapter().getItem(0)) : yearWheel.getCurrentItem() + minYear;
        int month = monthFixed ? Integer.parseInt(monthWheel.getAdapter().getItem(0)) : monthWheel.getCurrentItem() + 1;
        int day = dayWheel.getCurrentItem() + 1;
        int hour = hourWheel.getCurrentItem();
        int minute = minuteWheel.getCurrentItem();

        String smonth = String.format("%02d", month);
        String date = String.format("%02d", day);
        String syear = String.format("%02d", year);
        String shour = String.format("%02d", hour);
        String sminute = String.format("%02d", minute);

        // The stored string and the label take the form "HH:mm": hour index 9 and minute index 5
        // give "09:05".
        if (pickType == PickType.TYPE_START) {
            beginTime = shour + ":" + sminute;
            beginTimeView.setText(shour + ":" + sminute);


        } else {
            endTime = shour + ":" + sminute;
            endTimeView.setText(shour + ":" + sminute);
        }
    }

    /**
     * Does the same as tapping the begin label, for callers outside the dialog.
     */
    public void selectBeginTime() {
        pickType = (PickType.TYPE_START);
        initWheels(beginTime, true);
        beginTimeView.setBackgroundResource(R.drawable.bg_time_picker_selected);
        beginTimeView.setTextColor(Color.parseColor("#FF9B2A"));
        endTimeView.setBackgroundResource(R.drawable.bg_time_picker_unselected);
        endTimeView.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Start fields default to the current date and time before parsing replaces them.
     */
    public void initWheels(String defaultDate, boolean showTime) {
        Calendar calendar = Calendar.getInstance();
        this.startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January, read as 0, is stored here as 1.
        this.startMonth = calendar.get(Calendar.MONTH) + 1;
        this.startDay = calendar.get(Calendar.DAY_OF_MONTH);
        this.startHour = calendar.get(Calendar.HOUR_OF_DAY);
        this.startMinute = calendar.get(Calendar.MINUTE);
        calendar.clear();
        if (defaultDate != null) {
            if (showTime) {
                // "08:45" gives hour 8 and minute 45. A string without a colon keeps the current
                // time, and parts that aren't integers make parseInt throw.
                String[] split = defaultDate.split(":");
                if (split.length > 1) {
                    this.startYear = 2018;
                    this.startMonth = 1;
                    this.startDay = 1;
                    this.startHour = Integer.parseInt(split[0]);
                    this.startMinute = Integer.parseInt(split[1]);
                }
            } else {
                // "2021-03-15 08:45" gives year 2021, month 2 (zero-based), day 15, hour 8 and
                // minute 45; the time part is optional.
                String[] date = defaultDate.split("-");
                if (date.length > 2) {
                    this.startYear = Integer.parseInt(date[0]);
                    this.startMonth = Integer.parseInt(date[1]) - 1;
                    String[] split = date[2].split(" ");
                    this.startDay = Integer.parseInt(split[0]);

                    if (split.length > 1) {
                        String[] hourMinute = split[1].split(":");
                        if (hourMinute.length > 1) {
                            this.startHour = Integer.parseInt(hourMinute[0]);
                            this.startMinute = Integer.parseInt(hourMinute[1]);
                        }
                    }
                }
            }
        }

        yearWheel = (WheelView) findViewById(R.id.year);
        monthWheel = (WheelView) findViewById(R.id.month);
        dayWheel = (WheelView) findViewById(R.id.day);
        hourWheel = (WheelView) findViewById(R.id.hour);
        minuteWheel = (WheelView) findViewById(R.id.minute);
        // Time mode hides the date wheels and their separators; date mode hides the hour and
        // minute wheels.
        if (showTime) {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
            findViewById(R.id.v_yearAndDay).setVisibility(View.GONE);
            findViewById(R.id.v_monthAndDay).setVisibility(View.GONE);
            findViewById(R.id.v_dayAndHour).setVisibility(View.GONE);

            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);

            hourWheel.setSelectColor(Color.parseColor("#FF9B2A"));
            minuteWheel.setSelectColor(Color.parseColor("#FF9B2A"));

            findViewById(R.id.v_dayAndMinute).setVisibility(View.GONE);
        } else {
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
            findViewById(R.id.v_yearAndDay).setVisibility(View.VISIBLE);
            findViewById(R.id.v_monthAndDay).setVisibility(View.VISIBLE);
            findViewById(R.id.v_dayAndHour).setVisibility(View.VISIBLE);

            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
            findViewById(R.id.v_dayAndMinute).setVisibility(View.GONE);
        }

        if (!showMinute) {
            minuteWheel.setVisibility(View.GONE);
        }

        // Each unit label copies its wheel's visibility, so this must follow the visibility
        // settings above.
        findViewById(R.id.tv_yearUnit).setVisibility(yearWheel.getVisibility());
        findViewById(R.id.tv_monthUnit).setVisibility(monthWheel.getVisibility());
        findViewById(R.id.tv_dayUnit).setVisibility(dayWheel.getVisibility());
        findViewById(R.id.tv_hourUnit).setVisibility(hourWheel.getVisibility());
        findViewById(R.id.tv_minuteUnit).setVisibility(minuteWheel.getVisibility());
        // 添加"年"监听
        setupAdapters();
        yearWheel.addChangingListener(yearChangeListener);
        // 添加"月"监听
        monthWheel.addChangingListener(monthChangeListener);
        // 添加"日"监听
        dayWheel.addChangingListener(dayChangeListener);

        hourWheel.addChangingListener(hourChangeListener);

        minuteWheel.addChangingListener(minuteChangeListener);
        // The hour and minute listeners are also added as selected listeners, so
        // updateSelectedText runs for both kinds of wheel event.
        hourWheel.addSelectedListener(hourChangeListener);
        minuteWheel.addSelectedListener(minuteChangeListener);
    }

    private SpannableString buildHighlightedText(String name, String time) {
        SpannableString highlighted = new SpannableString(name + time);
        // The span covers everything after the name: with a 3-character name and time "08:30",
        // characters 3 to 8 take the colour. EXCLUSIVE_INCLUSIVE widens the span over text added
        // at its end.
        highlighted.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black33)), name.length(), highlighted.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 时间部分字体放大为1.33倍
        highlighted.setSpan(new RelativeSizeSpan(1.33f), name.length(), highlighted.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return highlighted;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnRangeSelectedListener {
        void onRangeSelected(String start, String end);
    }
}
