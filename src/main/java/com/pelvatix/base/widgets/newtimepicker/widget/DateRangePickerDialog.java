/*
 * Bottom-anchored dialog for picking a begin date and an end date on year, month and day wheels,
 * with both results kept as yyyy-MM-dd strings. The constructor sets up the window, wires the
 * clicks, then calls setDate. setDate parses one date into the selected* fields, finds the wheels,
 * runs initWheels to fill their adapters, and attaches the year, month and day change listeners.
 * Tapping the begin or end label switches selectType and reloads the wheels from that side's
 * stored string. Every wheel change ends in updateSelectedDate, which writes only the side that
 * selectType names, and OK passes both strings to the listener.
 */
package com.pelvatix.base.widgets.newtimepicker.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvatix.base.R;
import com.pelvatix.base.util2.DateUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 底部弹出的起止日期时间选择器
 */
public class DateRangePickerDialog extends Dialog implements View.OnClickListener {

    private WheelView wv_year;          //年wheelview
    private WheelView wv_month;         //月wheelview
    private WheelView wv_day;           //日wheelview
    private WheelView wv_hour;          //时wheelview
    private WheelView wv_minute;        //分wheel view

    private LinearLayout ll_tclTimeToTime;  //起止时间view
    private TextView tv_tclBeginTime;  //开始时间
    private TextView tv_tclEndTime;     //结束时间

    /**
     * Static, so once initWheels overwrites these bounds from a three-part startDate or endDate,
     * the new values are shared by every later instance.
     */
    private static int minYear = 1990;//最小年份
    private static int maxYear = 2100;  //最大年份

    /**
     * Set by setDate from the clock or the parsed date; selectedMonth is zero-based (0 is January)
     * while selectedDay is 1-based.
     */
    private int selectedYear;       //选择的年
    private int selectedMonth;      //选择的月
    private int selectedDay;        //选择的日

    private int wheelYear;          //选择年

    /**
     * initWheels sets these from today, then replaces month and day with endDate's when endDate
     * has three dash parts; currentDay seeds the day wheel only if selectedDay is 0.
     */
    private int currentYear;        //现在的年
    private int currentMonth;       //现在的月
    private int currentDay;         //现在的日

    private boolean yearFixed = false;      //固定的年
    private int selectedHour;               //选的小时
    private int selectedMinute;             //选的分钟
    private boolean showMinute = false;     //显示分钟wheel

    /**
     * Month numbers as 1-based strings, matched with contains(String.valueOf(month)) to choose a
     * 31- or 30-day adapter; any month in neither list is sized as February.
     */
    private List<String> longMonths;        //大月列表
    private List<String> shortMonths;       //小月列表

    /**
     * When true, the month adapter starts at the selected month and updateSelectedDate reads the
     * adapter's first item instead of the wheel position.
     */
    private boolean monthFixed = false;     //固定的月

    private SelectType selectType = SelectType.TYPE_START;  //选择类型

    /**
     * startDate and endDate bound the year wheel, while beginTime and endTime hold the two current
     * picks.
     */
    private String startDate;           //开始时间
    private String endDate;             //结束时间

    private String beginTime;           //开始的时间
    private String endTime;             //结束的时间

    private OnDateSelectedListener listener;    //时间改变的监听
    private Context context;

    /**
     * startDate gives the lowest year and must be non-null because initWheels splits it; endDate
     * gives the highest year and the first end value; beginTime may be empty or null.
     */
    public DateRangePickerDialog(Context context, String startDate, String beginTime, String endDate) {
        super(context, R.style.PopBottomDialogStyle);
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        setContentView(R.layout.new_popwindow_bottom_layout);
        setCanceledOnTouchOutside(true);

        // Pins the dialog to the bottom edge at full width.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 0;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        // Binds the label views that the code below and updateSelectedDate write into.
        initViews();

        // setDate must run before the labels are built. An empty or null beginTime leaves
        // selectedMonth at today's zero-based month, so the default labels add one and show today.
        setDate(beginTime, false);
        // %02d pads to two digits: selectedMonth 4 gives "05" and day 7 gives "07"; a four-digit
        // year is unchanged.
        String month = String.format("%02d", selectedMonth + 1);
        String day = String.format("%02d", selectedDay);
        String year = String.format("%02d", selectedYear);
        // A given beginTime is shown with dashes turned into dots, and endDate becomes the end
        // value; endDate is non-empty here because initWheels, run inside setDate, has replaced an
        // empty one with today.
        if (!TextUtils.isEmpty(beginTime)) {
            this.beginTime = beginTime;
            tv_tclBeginTime.setText(buildLabelledText(context.getString(R.string.begin_at), beginTime.replaceAll("-", ".")));
            this.endTime = endDate;
            tv_tclEndTime.setText(buildLabelledText(context.getString(R.string.end_at), endDate.replaceAll("-", ".")));
        } else {
            this.beginTime = year + "-" + month + "-" + day;
            tv_tclBeginTime.setText(buildLabelledText(context.getString(R.string.begin_at), year + "." + month + "." + day));
            this.endTime = year + "-" + month + "-" + day;
            tv_tclEndTime.setText(buildLabelledText(context.getString(R.string.end_at), year + "." + month + "." + day));
        }
    }

    @Override
    public void onClick(View view) {
        // Picking a side reloads the wheels from that side's stored string, so later wheel moves
        // overwrite only that side; the background image marks which side is active.
        int id = view.getId();
        if (id == R.id.tv_tclBeginTime) {
            selectType = SelectType.TYPE_START;
            setDate(beginTime, false);
            ll_tclTimeToTime.setBackgroundResource(R.mipmap.begin_time_bg);
        } else if (id == R.id.tv_tclEndTime) {
            selectType = SelectType.TYPE_END;
            setDate(endTime, false);
            ll_tclTimeToTime.setBackgroundResource(R.mipmap.end_time_bg);
        } else if (id == R.id.tv_tclCancel) {
            dismiss();
        } else if (id == R.id.tv_tclOk) {
            // With no listener set, OK just closes the dialog.
            if (listener != null) {
                listener.onDateSelected(beginTime, endTime);
            }
            dismiss();
        }
    }

    /**
     * Reads the selected* fields, so it must run after setDate has filled them; it also derives
     * the year bounds and the day count for the selected month.
     */
    private void initWheels() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        String[] splitStart = startDate.split("-");
        if (TextUtils.isEmpty(endDate)) {
            endDate = DateUtils.getCurrentDate();
        }
        String[] splitEnd = endDate.split("-");
        // Only a value with at least three dash parts moves a bound; a non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        if (splitStart.length > 2) {
            minYear = Integer.parseInt(splitStart[0]);
        }
        if (splitEnd.length > 2) {
            maxYear = Integer.parseInt(splitEnd[0]);
            // Converted to zero-based to match Calendar.MONTH.
            currentMonth = Integer.parseInt(splitEnd[1]) - 1;
            currentDay = Integer.parseInt(splitEnd[2]);
        }

        String[] longMonths = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] shortMonths = new String[]{"4", "6", "9", "11"};

        this.longMonths = Arrays.asList(longMonths);
        this.shortMonths = Arrays.asList(shortMonths);

        //年显示
        wv_year.setAdapter(new NumericWheelAdapter(minYear, maxYear));// 设置"年"的显示数据
        wv_year.setLabel("");// 添加文字
        //可以设置代表的年份
        int year = yearFixed ? maxYear : maxYear;
        if (!yearFixed && selectedYear != 0) {
            year = selectedYear;
        }
        // Converts the year to an adapter index: minYear 2000 and year 2005 give item 5. When
        // selectedYear is 0 the wheel starts on maxYear.
        year = year - minYear;
        wv_year.setCurrentItem(year);// 初始化时显示的数据
        wv_year.setCyclic(false);//是否可循环滑动

        //月显示
        int month = monthFixed ? selectedMonth + 1 : 1;
        wv_month.setAdapter(new NumericWheelAdapter(month, 12));
        wv_month.setLabel("");
        // This is an index into a 1..12 adapter, so value m shows month m+1.
        month = monthFixed ? 0 : selectedMonth;
        wv_month.setCurrentItem(month);
        wv_month.setCyclic(false);

        //天显示
        if (this.longMonths.contains(String.valueOf(selectedMonth + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (this.shortMonths.contains(String.valueOf(selectedMonth + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if (((minYear + wv_year.getCurrentItem()) % 4 == 0 && (minYear + wv_year.getCurrentItem()) % 100 != 0) || (minYear + wv_year.getCurrentItem()) % 400 == 0) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
        wv_day.setLabel("");
        // Day items are day minus one, so day 15 is item 14.
        int dayItem = selectedDay == 0 ? currentDay : selectedDay;
        wv_day.setCurrentItem(dayItem - 1);
        wv_day.setCyclic(true);

        // Hour and minute adapters start at 0, so the item index equals the value.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hour.setLabel("");
        wv_hour.setCurrentItem(selectedHour);
        wv_hour.setCyclic(true);
        wv_minute.setAdapter(new NumericWheelAdapter(0, 59));
        wv_minute.setLabel("");
        wv_minute.setCurrentItem(selectedMinute);
        wv_minute.setCyclic(true);

        //设置滑动时候文字的大小
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.ymd_text_size);
        wv_day.textSize = textSize;
        wv_month.textSize = textSize;
        wv_year.textSize = textSize;
        wv_hour.textSize = textSize;
        wv_minute.textSize = textSize;

    }

    /**
     * Routes the two labels and the cancel and OK views to onClick; the wheels are looked up in
     * setDate instead.
     */
    @SuppressLint("WrongViewCast")
    private void initViews() {
        ll_tclTimeToTime = findViewById(R.id.ll_tclTimeToTime);
        tv_tclBeginTime = findViewById(R.id.tv_tclBeginTime);
        tv_tclEndTime = findViewById(R.id.tv_tclEndTime);
        findViewById(R.id.tv_tclCancel).setOnClickListener(this);
        findViewById(R.id.tv_tclOk).setOnClickListener(this);
        tv_tclBeginTime.setOnClickListener(this);
        tv_tclEndTime.setOnClickListener(this);
    }

    //滑动监听
    private OnWheelChangedListener monthChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Item index plus one gives month 1..12 when the adapter starts at 1. The day adapter
            // is replaced before updateSelectedDate records the date for the active side.
            int month_num = newValue + 1;
            //判断大小月及是否闰年,用来确定"日"的数据
            if (longMonths.contains(String.valueOf(month_num))) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortMonths.contains(String.valueOf(month_num))) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                if (((minYear + wv_year.getCurrentItem()) % 4 == 0 && (minYear + wv_year.getCurrentItem()) % 100 != 0) || (minYear + wv_year.getCurrentItem()) % 400 == 0)
                    wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                else
                    wv_day.setAdapter(new NumericWheelAdapter(1, 28));
            }

            updateSelectedDate();
            wv_day.setCurrentItem(wv_day.getCurrentItem());
        }
    };

    /**
     * Records the new day into beginTime or endTime, whichever selectType marks.
     */
    private OnWheelChangedListener dayChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            wv_day.setCurrentItem(newValue);
            updateSelectedDate();
        }
    };

    private OnWheelChangedListener yearChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Index plus minYear gives the year: minYear 2000 and index 3 give 2003.
            int year_num = newValue + minYear;
            wheelYear = year_num;
            if (year_num < currentYear) {
                wv_month.setAdapter(new NumericWheelAdapter(1, 12));
            } else if (year_num >= currentYear) {
                wv_month.setAdapter(new NumericWheelAdapter(1, 12));
            }
            // The month is reset to item 0 on each year change, then the day adapter is sized from
            // that month and year_num with the same leap rule as initWheels.
            wv_month.setCurrentItem(0);

            //判断大小月及是否闰年,用来确定"日"的数据
            if (longMonths.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortMonths.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
                    wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                else
                    wv_day.setAdapter(new NumericWheelAdapter(1, 28));
            }

            updateSelectedDate();
            wv_month.setCurrentItem(wv_month.getCurrentItem());
            wv_day.setCurrentItem(wv_day.getCurrentItem());
        }
    };

    /**
     * Rebuilds the date from the wheel positions and stores it on the active side, updating the
     * matching label; month index 2 and day index 8 become "03" and "09".
     */
    private void updateSelectedDate() {
        int year = yearFixed ? Integer.parseInt(wv_year.getAdapter().getItem(0)) : wv_year.getCurrentItem() + minYear;
        int month = monthFixed ? Integer.parseInt(wv_month.getAdapter().getItem(0)) : wv_month.getCurrentItem() + 1;
        int day = wv_day.getCurrentItem() + 1;

        String month_type = String.format("%02d", month);
        String day_type = String.format("%02d", day);
        String year_type = String.format("%02d", year);
        if (selectType == SelectType.TYPE_START) {
            beginTime = year_type + "-" + month_type + "-" + day_type;
            tv_tclBeginTime.setText(buildLabelledText(context.getString(R.string.begin_at), year_type + "." + month_type + "." + day_type));
        } else {
            endTime = year_type + "-" + month_type + "-" + day_type;
            tv_tclEndTime.setText(buildLabelledText(context.getString(R.string.end_at), year_type + "." + month_type + "." + day_type));
        }
    }

    /**
     * Same effect as tapping the begin label.
     */
    public void showBeginTime() {
        selectType = SelectType.TYPE_START;
        setDate(beginTime, false);
        ll_tclTimeToTime.setBackgroundResource(R.mipmap.begin_time_bg);
    }

    /**
     * Starts from the current date and time, then overwrites them from date when it has at least
     * three dash parts; the third part may carry a space and H:m, so a third part of "09 08:30"
     * gives day 9, hour 8 and minute 30.
     */
    public void setDate(String date, boolean isTime) {
        //当前时间
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);
        calendar.clear();

        if (date != null) {
            String[] dateTime = date.split("-");
            if (dateTime.length > 2) {
                selectedYear = Integer.parseInt(dateTime[0]);
                selectedMonth = Integer.parseInt(dateTime[1]) - 1;

                String[] dayTime = dateTime[2].split(" ");
                selectedDay = Integer.parseInt(dayTime[0]);
                if (dayTime.length > 1) {
                    String[] timeEveryOne = dayTime[1].split(":");
                    if (timeEveryOne.length > 1) {
                        selectedHour = Integer.parseInt(timeEveryOne[0]);
                        selectedMinute = Integer.parseInt(timeEveryOne[1]);
                    }
                }
            }
        }

        // Wheels are looked up again and reinitialized on every call.
        wv_year = findViewById(R.id.year);
        wv_month = findViewById(R.id.month);
        wv_day = findViewById(R.id.day);
        wv_hour = findViewById(R.id.hour);
        wv_minute = findViewById(R.id.minute);

        //时分是否显示
        if (!isTime) {
            wv_hour.setVisibility(View.GONE);
            wv_minute.setVisibility(View.GONE);
        }
        if (!showMinute) {
            wv_minute.setVisibility(View.GONE);
        }

        // Each unit label takes its wheel's visibility, so hidden wheels lose their units too.
        findViewById(R.id.tv_yearUnit).setVisibility(wv_year.getVisibility());
        findViewById(R.id.tv_monthUnit).setVisibility(wv_month.getVisibility());
        findViewById(R.id.tv_dayUnit).setVisibility(wv_day.getVisibility());
        findViewById(R.id.v_dayAndMinute).setVisibility(isTime ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_hourUnit).setVisibility(wv_hour.getVisibility());
        findViewById(R.id.tv_minuteUnit).setVisibility(wv_minute.getVisibility());

        // The change listeners are removed and then added again after the wheels are refilled.
        initWheels();
        wv_year.removeChangedListener(yearChangedListener);
        wv_month.removeChangedListener(monthChangedListener);
        wv_day.removeChangedListener(dayChangedListener);

        //每次向年月日添加滑动监听
        wv_year.addChangedListener(yearChangedListener);
        wv_month.addChangedListener(monthChangedListener);
        wv_day.addChangedListener(dayChangedListener);

    }

    /**
     * 拼接标题与内容，内容部分加深颜色并放大
     *
     * @param title   标题
     * @param content 内容
     * @return 拼接后的文字
     */
    private SpannableString buildLabelledText(String title, String content) {
        // The color and size spans cover only the content, from title.length() to the end;
        // SPAN_EXCLUSIVE_INCLUSIVE means text appended at the end would take the same styling.
        SpannableString labelledText = new SpannableString(title + content);
        labelledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black33)),
                title.length(), labelledText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 1.33f draws the content about a third larger than the title.
        labelledText.setSpan(new RelativeSizeSpan(1.33f),
                title.length(), labelledText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return labelledText;
    }

    /**
     * Receives beginTime and endTime as stored: wheel picks are yyyy-MM-dd, and a beginTime given
     * to the constructor passes through unchanged until a wheel moves.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String startDate, String endDate);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private enum SelectType {
        TYPE_START, TYPE_END
    }

}
