/*
 * Draws a bar chart of signed values as a ViewGroup: horizontal tick lines with value labels on
 * the left, one bar per adapter entry rising above or hanging below a solid zero line, date labels
 * under the bars, and an inflated popup plus a vertical marker over the selected bar. setAdapter
 * rebuilds everything: computeScale picks tickStep, maxValue and minValue, then value labels, date
 * labels and the popup are added as children, each marked by a ValueTag, LabelTag or DialogTag.
 * onMeasure sizes those children, derives label width and offsets, may shrink bar width or tick
 * spacing, and fills pointRects, which onLayout, dispatchDraw and the touch handlers all read.
 * Touches pick the bar under the finger, refresh the popup text and request a new layout so the
 * popup follows it.
 */
package com.pelvatix.base.widgets.lineChart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvatix.base.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 收入柱状图
 */
public class BusinessLineLayout extends ViewGroup {
    /**
     * Kept from init to create label TextViews, inflate the popup, read the touch slop and convert
     * dp to pixels in drawGrid.
     */
    private Context context;
    /**
     * Null until setAdapter; while it is null or empty, onMeasure falls back to the default,
     * onLayout places nothing and drawGrid returns early.
     */
    private ChartAdapter adapter;// 适配器
    // ---- 收入线配置 ----
    private DateMode dateMode;// 日期模式
    /**
     * When true and the bars don't fit, onMeasure widens the view instead of narrowing
     * itemMaxWidth.
     */
    private boolean widthAdaptive;// 宽度自适应
    /**
     * When true, onMeasure derives the height from tickMarkSpace; when false, it shrinks
     * tickMarkSpace to fit the given height.
     */
    private boolean heightAdaptive;// 高度自适应
    // 柱体配置
    private int itemMaxWidth;
    private int itemTextColor;// 列底部，日期文本颜色
    private int itemTextSize;// 列底部，日期文本大小
    /**
     * Used as the offset from the top padding to the first tick line; onMeasure raises it to at
     * least topOffset and never lowers it again.
     */
    private int itemTextMarginTop;// 距离顶部刻度线的距离
    // 刻度线配置
    private int tickMarkNumber;// 刻度线数量
    /**
     * Thickness of each tick line, also used as the grid stroke width and as a lower bound for the
     * dash length.
     */
    private int tickMarkHeight;
    /**
     * One value step spans tickMarkHeight + tickMarkSpace pixels; onMeasure may lower this when
     * the height is fixed.
     */
    private int tickMarkSpace;// 刻度线间距
    private int tickMarkColor;
    private int tickMarkTextColor;// 文字颜色
    private int tickMarkTextSize;// 文字大小
    /**
     * Gap between the right edge of the value labels and the start of the grid and first bar.
     */
    private int tickMarkTextMarginRight;// 文字右侧间距
    // 选中点竖线配置
    private int dialogLineColor;
    /**
     * Width of the vertical marker drawn through the selected bar.
     */
    private int dialogLineWidth;
    // ---- 其他 ----
    // 计算出来的柱体位置
    private Map<LineChartEntry, Rect> pointRects = new HashMap<>();
    // 最大值
    private int maxValue;
    // 最小值
    private int minValue;
    // 最小刻度
    private int tickStep;
    // 左侧标记文字宽度
    private int leftLabelWidth;
    // 顶部偏移
    private int topOffset;
    // 右侧偏移
    private int itemOffset;
    // 当前选中的点
    private LineChartEntry selectedPoint;
    // ---
    private float touchStartX = 0;
    /**
     * Together with touchStartX, the ACTION_DOWN position that each move is compared against to
     * decide the drag direction.
     */
    private float touchStartY = 0;
    // 0为未确定，1为上下，2为左右
    private int gestureAxis = 0;

    // ---- UI配置 ----
    public enum DateMode {
        /**
         * Each code matches the integer the date-mode attribute carries, which the constructor
         * maps back to a constant.
         */
        DAY(0),
        MONTH(1),
        WEEK(2);
        int code;

        DateMode(int code) {
            this.code = code;
        }

        int getCode() {
            return this.code;
        }
    }


    public BusinessLineLayout(Context context) {
        this(context, null);
    }

    public BusinessLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes, falling back to the defaults shown, with dp and sp defaults
     * converted to whole pixels.
     */
    public BusinessLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.IncomeLineLayout, defStyleAttr, 0);
        // ---- 收入线配置 ----
        int dateMode = t.getInteger(R.styleable.IncomeLineLayout_iil_date_mode, DateMode.DAY.getCode());
        // A code matching no constant leaves dateMode null, so addLabels adds no date labels.
        if (dateMode == DateMode.MONTH.getCode()) {
            this.dateMode = DateMode.MONTH;
        } else if (dateMode == DateMode.WEEK.getCode()) {
            this.dateMode = DateMode.WEEK;
        } else if (dateMode == DateMode.DAY.getCode()) {
            this.dateMode = DateMode.DAY;
        }
        this.widthAdaptive = t.getBoolean(R.styleable.IncomeLineLayout_iil_width_adaptive, true);
        this.heightAdaptive = t.getBoolean(R.styleable.IncomeLineLayout_iil_height_adaptive, true);
        // 柱体配置
        this.itemMaxWidth = t.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_max_width, dpToPxInt(context, 16));
        t.getColor(R.styleable.IncomeLineLayout_iil_item_positive_color, Color.parseColor("#F8CB5E"));
        t.getColor(R.styleable.IncomeLineLayout_iil_item_negative_color, Color.parseColor("#A1BEBC"));
        this.itemTextColor = t.getColor(R.styleable.IncomeLineLayout_iil_item_textColor, Color.parseColor("#999999"));
        this.itemTextSize = t.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_textSize, spToPxInt(context, 11));
        this.itemTextMarginTop = t.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_textMaginTop, dpToPxInt(context, 10));
        // 刻度线配置
        this.tickMarkNumber = t.getInteger(R.styleable.IncomeLineLayout_iil_tick_mark_number, 5);
        // At least 3 ticks give at least two intervals, so a mixed-sign scale can give one
        // interval to each side of zero.
        if (this.tickMarkNumber < 3) {
            this.tickMarkNumber = 3;
        }
        this.tickMarkHeight = t.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_height, dpToPxInt(context, 1));
        this.tickMarkSpace = t.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_space, dpToPxInt(context, 50));
        this.tickMarkColor = t.getColor(R.styleable.IncomeLineLayout_iil_tick_mark_color, Color.parseColor("#EEEEEE"));
        this.tickMarkTextColor = t.getColor(R.styleable.IncomeLineLayout_iil_tick_mark_textColor, Color.parseColor("#999999"));
        this.tickMarkTextSize = t.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_textSize, spToPxInt(context, 10));
        this.tickMarkTextMarginRight = t.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_textMaginRight, dpToPxInt(context, 10));
        // 选中点竖线配置
        this.dialogLineColor = t.getColor(R.styleable.IncomeLineLayout_iil_dialog_line_color, Color.parseColor("#6F7385"));
        this.dialogLineWidth = t.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_dialog_line_width, dpToPxInt(context, 1));
        // The TypedArray must be recycled once the last attribute is read.
        t.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Registering a long-click listener, even one returning false, makes the view
        // long-clickable, so View.onTouchEvent reports ACTION_DOWN as consumed and the later move
        // events keep arriving here.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    public ChartAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ChartAdapter adapter) {
        // A null adapter is ignored and the current chart stays as it is.
        if (adapter == null) {
            return;
        }
        // Old labels and popup are dropped so tagged children don't pile up across adapters.
        this.removeAllViews();
        this.adapter = adapter;
        // Order matters: computeScale sets minValue and tickStep before addLabels reads them,
        // addDialog selects the last entry and fills its text, and requestLayout triggers the
        // measure pass that computes the bars.
        computeScale();
        addLabels();
        addDialog();
        requestLayout();
    }

    // 计算刻度值
    private void computeScale() {
        // 计算正数部分
        float maxNumber = 0F;
        // 计算负数部分
        float minNumber = 0F;
        // 计算数据的最大值&最小值
        for (int i = 0; i < adapter.getCount(); i++) {
            LineChartEntry entry = adapter.getItem(i);
            maxNumber = Math.max(maxNumber, entry.getValue());
            minNumber = Math.min(minNumber, entry.getValue());
        }
        // maxNumber and minNumber start at 0, so the range always includes zero; this branch also
        // covers an all-zero chart or an adapter with no entries.
        if (minNumber >= 0) {
            // 如果数据全部为正数
            tickStep = (int) (maxNumber / (tickMarkNumber - 1) + (maxNumber % (tickMarkNumber - 1) == 0 ? 0 : 1));
            // A step of 0 would break the later divisions by tickStep; step 1 gives an all-zero
            // chart a 0..4 scale.
            if (tickStep == 0) {
                tickStep = 1;
            }
            maxValue = (tickMarkNumber - 1) * tickStep;
            minValue = 0;
        } else if (maxNumber <= 0) {
            // 如果数据全部为负数
            float minNumberAbs = Math.abs(minNumber);
            // Same rounding on the magnitude of the most negative value, with the scale mirrored
            // below zero.
            tickStep = (int) (minNumberAbs / (tickMarkNumber - 1) + (minNumberAbs % (tickMarkNumber - 1) == 0 ? 0 : 1));
            if (tickStep == 0) {
                tickStep = 1;
            }
            maxValue = 0;
            minValue = -(tickMarkNumber - 1) * tickStep;
        } else {
            // 既有正数也有负数
            // 正数部分步长
            int maxTickStep;
            int maxTickNumber;
            // 负数部分步长
            int minTickStep;
            int minTickNumber;
            // 正数最大值/负数最大绝对值
            float result = maxNumber / Math.abs(minNumber);

            // 正数部分点数/负数部分点数
            float maxNumberFloat = (tickMarkNumber - 1) / (result + 1) * result;
            // The two shares split the tickMarkNumber − 1 intervals in proportion to max and
            // |min|. Example: max 300, min −100, 5 ticks gives result 3 and shares 3 and 1.
            float minNumberFloat = (tickMarkNumber - 1) / (result + 1);
            // An exact split is used directly: 300/3 and 100/1 both need step 100, giving a
            // −100..300 scale.
            if (maxNumberFloat % 1 == 0 && minNumberFloat % 1 == 0) {
                // 都能被整除
                maxTickNumber = (int) maxNumberFloat;
                minTickNumber = (int) minNumberFloat;
                maxTickStep = (int) (maxNumber / maxTickNumber + (maxNumber % maxTickNumber == 0 ? 0 : 1));
                minTickStep = (int) (Math.abs(minNumber) / minTickNumber + (Math.abs(minNumber) % minTickNumber == 0 ? 0 : 1));
                if (maxTickStep > minTickStep) {
                    tickStep = maxTickStep;
                } else {
                    tickStep = minTickStep;
                }
            } else {
                // 不能同时被整除
                int tempMaxNumber = (int) (maxNumberFloat + 1);
                // Capping at tickMarkNumber − 2 leaves at least one interval below zero, so
                // tempMinNumber below is at least 1.
                if (tempMaxNumber == tickMarkNumber - 1) {
                    // 因为最大步长正值不能等于步长总数，所以从负数部分获取步长
                    tempMaxNumber--;
                }
                // 计算最大步长
                maxTickStep = (int) (maxNumber / tempMaxNumber + (maxNumber % tempMaxNumber == 0 ? 0 : 1));
                // 负数部分步长
                int tempMinNumber = tickMarkNumber - 1 - tempMaxNumber;
                minTickStep = (int) (Math.abs(minNumber) / tempMinNumber + (Math.abs(minNumber) % tempMinNumber == 0 ? 0 : 1));
                int tempTickStep;
                if (maxTickStep > minTickStep) {
                    tempTickStep = maxTickStep;
                } else {
                    tempTickStep = minTickStep;
                }
                // 假设负数部分能被整除，逆推出步长
                int tempMin = (int) (minNumberFloat + 1);
                if (tempMin == tickMarkNumber - 1) {
                    // 负数部分点数不能等于步长总数
                    tempMin--;
                }
                int tempMax = tickMarkNumber - 1 - tempMin;
                maxTickStep = (int) (maxNumber / tempMax + (maxNumber % tempMax == 0 ? 0 : 1));
                minTickStep = (int) (Math.abs(minNumber) / tempMin + (Math.abs(minNumber) % tempMin == 0 ? 0 : 1));
                // minTickStep now holds the second candidate's step, the larger of its two sides.
                if (maxTickStep > minTickStep) {
                    minTickStep = maxTickStep;
                }
                // The smaller step wins; on a tie, as in the example (50 and 50), the first
                // candidate is kept, so the scale becomes −50..150.
                if (tempTickStep > minTickStep) {
                    tickStep = minTickStep;
                    maxTickNumber = tempMax;
                    minTickNumber = tempMin;
                } else {
                    tickStep = tempTickStep;
                    maxTickNumber = tempMaxNumber;
                    minTickNumber = tempMinNumber;
                }
            }
            // Both bounds are whole multiples of tickStep, which the maxValue / tickStep row
            // counts in layout and drawing rely on.
            maxValue = maxTickNumber * tickStep;
            minValue = -minTickNumber * tickStep;
        }
    }

    /**
     * 是否有负数
     */
    private boolean hasNegativeValues() {
        // Reports whether any entry is below zero; false when there is no adapter.
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                LineChartEntry entry = adapter.getItem(i);
                if (entry.getValue() < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addValueLabel(int value) {
        ValueTag valueTag = new ValueTag();
        // The tag keeps the tick value so layoutValueLabel can compute its row.
        valueTag.value = value;

        TextView textView = new TextView(context);
        textView.setText(adapter.formatValue(value));
        textView.setTextColor(this.tickMarkTextColor);
        // TextView.setTextSize(float) takes sp, so the pixel size from the attributes is converted
        // back.
        textView.setTextSize(pxToSp(context, tickMarkTextSize));
        textView.setTag(valueTag);
        addView(textView);
    }

    private void addDateLabel(LineChartEntry point) {
        LabelTag labelTag = new LabelTag();
        // The tag keeps the entry object itself, the same one used as the pointRects key, so
        // layoutDateLabel can find its bar.
        labelTag.point = point;

        TextView textView = new TextView(context);
        textView.setText(adapter.formatLabel(point));
        textView.setTextColor(this.itemTextColor);
        textView.setTextSize(pxToSp(context, itemTextSize));
        textView.setTag(labelTag);
        addView(textView);
    }

    private void addLabels() {
        for (int i = 0; i < tickMarkNumber; i++) {
            // Tick values run from bottom to top, one label per tick line.
            int value = minValue + tickStep * (i);
            addValueLabel(value);
        }
        // MONTH and WEEK add a label under every bar.
        if (this.dateMode == DateMode.MONTH || this.dateMode == DateMode.WEEK) {
            for (int i = 0; i < this.adapter.getCount(); i++) {
                LineChartEntry point = this.adapter.getItem(i);
                addDateLabel(point);
            }
        } else if (this.dateMode == DateMode.DAY) {
            for (int i = 0; i < this.adapter.getCount(); i++) {
                LineChartEntry point = this.adapter.getItem(i);
                // DAY labels only the two ends; with a single entry index 0 is also the last, so
                // only one label is added.
                boolean firstAndHas = (i == 0 || i == this.adapter.getCount() - 1);
                if (firstAndHas) {
                    addDateLabel(point);
                }
            }
        }
    }

    private void addDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as parent but not attached gives the popup layout params from
        // its XML; addView then attaches it.
        View incomeDialog = inflater.inflate(R.layout.dialog_business, this, false);
        // 给View打上标记
        incomeDialog.setTag(new DialogTag());
        this.addView(incomeDialog);
        // The last entry starts selected, so a fresh chart shows the popup over its right-most
        // bar.
        selectedPoint = this.adapter.getItem(this.adapter.getCount() - 1);
        refreshDialog();
    }

    private void refreshDialog() {
        // 在所有children里面，获取弹出框
        View incomeDialog = null;
        // The loop keeps the last child tagged DialogTag; setAdapter clears children before adding
        // the popup, so there is one per adapter.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getTag() != null) {
                if (childAt.getTag() instanceof DialogTag) {
                    incomeDialog = childAt;
                }
            }
        }
        if ((selectedPoint != null) && (incomeDialog != null)) {
            TextView incomeTv = incomeDialog.findViewById(R.id.income_dialog_income_tv);
            TextView dateTv = incomeDialog.findViewById(R.id.income_dialog_date_tv);
            String incomeStr;
            // Non-negative values get a leading "+", negatives get their sign from the formatter.
            // From 10000 the value is divided down with the 万 suffix, from 100000000 with the 亿
            // suffix: 123456 shows as +12.35万, −25000 as −2.50万, 1234.5 as +1234.50.
            if (selectedPoint.getValue() >= 0) {
                if (selectedPoint.getValue() >= 100000000) {
                    incomeStr = "+" + formatScaled(selectedPoint.getValue(), 100000000);
                    incomeStr = incomeStr + "亿";
                } else if (selectedPoint.getValue() >= 10000) {
                    incomeStr = "+" + formatScaled(selectedPoint.getValue(), 10000);
                    incomeStr = incomeStr + "万";
                } else {
                    incomeStr = "+" + formatDecimal(String.valueOf((selectedPoint.getValue())));
                }
                incomeTv.setText(incomeStr);
            } else {
                if (selectedPoint.getValue() <= -100000000) {
                    incomeStr = formatScaled(selectedPoint.getValue(), 100000000);
                    incomeStr = incomeStr + "亿";
                } else if (selectedPoint.getValue() <= -10000) {
                    incomeStr = formatScaled(selectedPoint.getValue(), 10000);
                    incomeStr = incomeStr + "万";
                } else {
                    incomeStr = "" + formatDecimal(String.valueOf(selectedPoint.getValue()));
                }
                incomeTv.setText(incomeStr);
            }
            // The date line shows the entry's date string as it is.
            dateTv.setText(selectedPoint.getDate());
        }
    }

    /**
     * 计算柱体位置
     */
    private void updatePointRects() {
        // Depends on the measured width and on leftLabelWidth and itemOffset from onMeasure, so it
        // runs there after setMeasuredDimension; the map is rebuilt on each measure.
        if (adapter != null && adapter.getCount() > 0) {
            this.pointRects.clear();
            if (adapter.getCount() > 1) {
                // 计算点的位置
                int contentLeft = getPaddingLeft();
                int contentTop = getPaddingTop();
                // originLeft is where the grid lines start; the first bar's left edge sits there.
                int originLeft = contentLeft + tickMarkTextMarginRight + leftLabelWidth;
                // originTop is the top of the zero line: maxValue / tickStep lines lie above it,
                // each tickMarkHeight + tickMarkSpace tall. Example: maxValue 150 and step 50 put
                // it at row 3.
                int originTop = contentTop + itemTextMarginTop + (tickMarkHeight + tickMarkSpace) * (maxValue / tickStep);
                // Spreads the bars so the last bar's right edge meets the content right edge less
                // itemOffset. Example: 400 px free and 5 bars of 48 px give (400 − 240) / 4 = 40
                // px gaps.
                pointSpacing = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                        - leftLabelWidth - tickMarkTextMarginRight - itemOffset
                        - adapter.getCount() * itemMaxWidth) / (adapter.getCount() - 1);
                for (int i = 0; i < adapter.getCount(); i++) {
                    LineChartEntry point = adapter.getItem(i);
                    int left = originLeft + (pointSpacing + itemMaxWidth) * i;
                    int right = left + itemMaxWidth;
                    int top;
                    int bottom;
                    if (point.getValue() >= 0) {
                        // maxValue is 0 only on an all-negative scale; a zero entry there gets an
                        // empty rect on the zero line.
                        if (maxValue == 0) {
                            top = originTop;
                            bottom = originTop;
                        } else {
                            // The bar rises value / tickStep rows: value 150, step 50 and a 51 px
                            // row put its top 153 px above the zero line.
                            top = (int) ((originTop - (point.getValue() / maxValue) * (tickMarkHeight + tickMarkSpace) * (maxValue / tickStep)));
                            bottom = originTop;
                        }
                    } else {
                        // Negative bars start just below the zero line's thickness and reach down
                        // value / minValue of the negative rows: −50 on a −50 scale with a 51 px
                        // row is 51 px tall.
                        top = originTop + tickMarkHeight;
                        bottom = (int) ((top + (point.getValue() / minValue) * (tickMarkHeight + tickMarkSpace) * (Math.abs(minValue) / tickStep)));
                    }
                    Rect rect = new Rect();
                    rect.set(left, top, right, bottom);
                    pointRects.put(point, rect);
                }
            } else {
                // 一个点的情况，非常特殊
                // 计算点的位置
                int contentLeft = getPaddingLeft();
                int contentTop = getPaddingTop();
                int originLeft = contentLeft + tickMarkTextMarginRight + leftLabelWidth;
                int originTop = contentTop + itemTextMarginTop + (tickMarkHeight + tickMarkSpace) * (maxValue / tickStep);
                // With one bar the free width is halved and used as the left gap, centering the
                // bar in the space before itemOffset.
                pointSpacing = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                        - leftLabelWidth - tickMarkTextMarginRight - itemOffset - adapter.getCount() * itemMaxWidth) / 2;
                int left, right, top, bottom;
                LineChartEntry point = adapter.getItem(0);
                if (point.getValue() >= 0) {
                    // maxValue is positive here, since a lone non-negative entry always takes the
                    // all-positive scale.
                    top = (int) ((originTop - (point.getValue() / maxValue) * (tickMarkHeight + tickMarkSpace) * (maxValue / tickStep)));
                    bottom = originTop;
                } else {
                    top = originTop + tickMarkHeight;
                    bottom = (int) ((top + (point.getValue() / minValue) * (tickMarkHeight + tickMarkSpace) * (Math.abs(minValue) / tickStep)));
                }
                left = originLeft + pointSpacing;
                right = left + itemMaxWidth;
                Rect rect = new Rect();
                rect.set(left, top, right, bottom);
                pointRects.put(point, rect);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adapter != null && adapter.getCount() > 0) {
            int childCount = this.getChildCount();  // 子视图数量
            int maxValueLabelHeight = 0;            // 数字标签的最大高度
            int maxValueLabelWidth = 0;             // 数字标签的最大宽度
            int maxDateLabelHeight = 0;             // 日期标签的最大高度
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Children are measured with this view's own specs; their sizes feed the label
                // width and offsets below.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                Object tag = child.getTag();
                if (tag instanceof ValueTag) {
                    maxValueLabelWidth = Math.max(maxValueLabelWidth, child.getMeasuredWidth());
                    maxValueLabelHeight = Math.max(maxValueLabelHeight, child.getMeasuredHeight());
                } else if (tag instanceof LabelTag) {
                    // 日期标签
                    maxDateLabelHeight = Math.max(maxDateLabelHeight, child.getMeasuredHeight());
                }
            }
            // topOffset is how far a value label centered on a tick line rises above it, rounded
            // up: a 30 px label on a 3 px line gives 14.
            topOffset = (maxValueLabelHeight - tickMarkHeight) / 2 + ((maxValueLabelHeight - tickMarkHeight) % 2 == 0 ? 0 : 1);
            leftLabelWidth = maxValueLabelWidth;
            // Raising the margin keeps the top value label inside the view; the same amount is
            // reserved at the right as itemOffset.
            itemTextMarginTop = Math.max(itemTextMarginTop, topOffset);
            itemOffset = topOffset;

            int contentWidth = 0;   // 内容宽度

            // Only the size of each spec is read; the mode is not consulted.
            int targetWidth = MeasureSpec.getSize(widthMeasureSpec);
            // remainingWidth is the slot width if bars and gaps were all equal, count × 2 − 1
            // slots: 7 bars in 300 px give 13 slots of 23 px. When not adaptive, itemMaxWidth is
            // lowered to that in place and stays lowered for later passes.
            int remainingWidth = (targetWidth - tickMarkTextMarginRight
                    - itemOffset - maxValueLabelWidth
                    - getPaddingLeft() - getPaddingRight())
                    / (adapter.getCount() * 2 - 1);    // 剩余数据的宽度
            // 如果柱体宽度超出总宽度
            if (itemMaxWidth > remainingWidth) {
                // 需要宽度自适应
                if (widthAdaptive) {
                    // 计算content需要的宽度
                    contentWidth = tickMarkTextMarginRight + itemOffset + maxValueLabelWidth
                            + itemMaxWidth * (adapter.getCount() * 2 - 1) + getPaddingLeft();
                    // The widened size fits bars and gaps that are all itemMaxWidth wide, plus
                    // both paddings.
                    targetWidth = contentWidth + getPaddingRight();
                } else {
                    // 柱体宽度 = 剩余可用宽度
                    itemMaxWidth = remainingWidth;
                }
            }

            int targetHeight = MeasureSpec.getSize(heightMeasureSpec);
            // remainingHeight is the tick spacing that fits the given height after all tick lines,
            // offsets, the date label height and padding.
            int remainingHeight = (targetHeight - tickMarkHeight * tickMarkNumber
                    - topOffset - itemTextMarginTop - maxDateLabelHeight
                    - getPaddingTop() - getPaddingBottom())
                    / (tickMarkNumber - 1);    // 剩余数据的高度
            if (heightAdaptive) {
                // Adaptive height uses tickMarkNumber − 1 spaces and tickMarkNumber lines plus the
                // same extras.
                targetHeight = tickMarkSpace * (tickMarkNumber - 1) + tickMarkHeight * tickMarkNumber
                        + topOffset + itemTextMarginTop + maxDateLabelHeight
                        + getPaddingTop() + getPaddingBottom();
            } else {
                // tickMarkSpace is only ever lowered here, and the lowered value persists for
                // later passes.
                if (tickMarkSpace > remainingHeight) {
                    tickMarkSpace = remainingHeight;
                }
            }

            // Bar rects depend on the bar width and tick spacing settled above, and on the
            // measured width, so it is set first.
            setMeasuredDimension(targetWidth, targetHeight);
            updatePointRects();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed by tag type; a child without one of the three tags is not laid out.
        if (adapter != null && adapter.getCount() > 0) {
            // 分别排版子视图，限定范围
            int childCount = this.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof ValueTag) {
                    layoutValueLabel(child);
                } else if (tag instanceof LabelTag) {
                    layoutDateLabel(child);
                } else if (tag instanceof DialogTag) {
                    layoutDialog(child);
                }
            }
        }
    }

    private void layoutValueLabel(View child) {
        ValueTag valueTag = (ValueTag) child.getTag();
        int originTop = getPaddingTop() + itemTextMarginTop;
        // index is the row counted from the top: with maxValue 150 and step 50, value 150 is row 0
        // and −50 is row 4. Both are multiples of tickStep, so the divisions are exact.
        int index = (maxValue / tickStep) - (valueTag.value / tickStep);
        // Centers the label vertically on its tick line and right-aligns it to leftLabelWidth, so
        // all value labels end at the same x.
        int top = originTop + tickMarkSpace * index
                + (tickMarkHeight) * (index + 1)
                - tickMarkHeight / 2
                - child.getMeasuredHeight() / 2;
        child.layout(getPaddingLeft() + leftLabelWidth - child.getMeasuredWidth(),
                top,
                getPaddingLeft() + leftLabelWidth,
                top + child.getMeasuredHeight());
    }

    private void layoutDateLabel(View child) {
        // 位置修正
        LabelTag labelTag = (LabelTag) child.getTag();
        // A label whose entry has no rect is left unplaced.
        Rect rect = pointRects.get(labelTag.point);
        if (rect != null) {
            if (dateMode == DateMode.DAY) {
                if (this.adapter.getCount() == 1) {
                    // 找到点，居中排版
                    int left = rect.left + (rect.width() - child.getMeasuredWidth()) / 2;
                    int bottom = getMeasuredHeight() - getPaddingBottom();
                    child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
                } else if (this.adapter.getCount() > 1) {
                    // Entries are compared by identity with the adapter's first and last items;
                    // end labels align to the outer bar edges instead of centering, so they stay
                    // within the bar span.
                    if (labelTag.point == this.adapter.getItem(0)) {
                        // 如果是第一个文字标签
                        int left = rect.left;
                        int bottom = getMeasuredHeight() - getPaddingBottom();
                        child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
                    } else if (labelTag.point == this.adapter.getItem(this.adapter.getCount() - 1)) {
                        // 是最后一个文字标签
                        int right = rect.right;
                        int bottom = getMeasuredHeight() - getPaddingBottom();
                        child.layout(right - child.getMeasuredWidth(), bottom - child.getMeasuredHeight(), right, bottom);
                    }
                }
            } else if (dateMode == DateMode.MONTH || dateMode == DateMode.WEEK) {
                // Every label is centered under its bar, with all bottoms on the bottom padding
                // line.
                int left = rect.left + (rect.width() - child.getMeasuredWidth()) / 2;
                int bottom = getMeasuredHeight() - getPaddingBottom();
                child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
            }
        }
    }

    private void layoutDialog(View child) {
        if (selectedPoint == null) {
            return;
        }
        Rect rect = pointRects.get(selectedPoint);
        if (rect == null) {
            return;
        }
        // Centers the popup over the bar, then clamps it so it starts no further left than 0 and
        // ends no further right than the measured width.
        int left = -(child.getMeasuredWidth() - rect.width()) / 2 + rect.left;
        left = left < 0 ? 0 : left;
        // 右侧不够了，靠右对齐
        if ((child.getMeasuredWidth() + left) > getMeasuredWidth()) {
            left = getMeasuredWidth() - child.getMeasuredWidth();
        }
        int top = getPaddingTop();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        // 位移下面的箭头朝向
        LinearLayout bottomLl = child.findViewById(R.id.income_dialog_income_bottom_ll);
        // The arrow row gets fresh RelativeLayout params below the content block, with leftMargin
        // putting its center over the bar's center relative to the popup: bar 200..248, popup at
        // 150 and a 20 px arrow give 224 − 150 − 10 − 1 = 63.
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLayoutParams.leftMargin = rect.left + (rect.width() / 2) - left - (bottomLl.getMeasuredWidth() / 2) - 1;
        bottomLayoutParams.addRule(RelativeLayout.BELOW, R.id.income_dialog_income_content_ll);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomLl.setLayoutParams(bottomLayoutParams);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Chart graphics are drawn before super.dispatchDraw so labels and the popup paint over
        // them.
        drawGrid(canvas);
        drawBars(canvas);
        drawSelectedLine(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawSelectedLine(Canvas canvas) {
        if (selectedPoint != null) {
            Rect rect = pointRects.get(selectedPoint);
            if (rect != null) {
                // A strip dialogLineWidth wide centered on the bar, from the top padding down to
                // the bottom of the last tick line.
                float x1 = rect.left + (rect.width() - dialogLineWidth) / 2;
                float y1 = getPaddingTop();
                float x2 = x1 + dialogLineWidth;
                float y2 = getPaddingTop() + itemTextMarginTop
                        + tickMarkHeight * (tickMarkNumber)
                        + (tickMarkNumber - 1) * tickMarkSpace;
                Paint paint = new Paint();
                paint.setColor(dialogLineColor);
                paint.setAntiAlias(true);
                canvas.drawRect(x1, y1, x2, y2, paint);
            }
        }
    }

    private void drawBars(Canvas canvas) {
        Paint barPaint = new Paint();
        barPaint.setAntiAlias(true);
        for (Map.Entry<LineChartEntry, Rect> entry : pointRects.entrySet()) {
            LineChartEntry point = entry.getKey();
            Rect rect = entry.getValue();
            RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
            Path path = new Path();
            // Only values above zero get rounded corners; the radii array lists x,y pairs for
            // top-left, top-right, bottom-right and bottom-left, so both top corners get radius 80
            // and the bottom ones have a zero radius on at least one axis.
            if (point.getValue() > 0) {
                int start = Color.parseColor("#FFC787");
                int end = Color.parseColor("#FFDEB2");
                LinearGradient linearGradient = new LinearGradient(0,
                        0, 0, rect.top + rect.bottom,
                        new int[]{start, end},
                        null,
                        Shader.TileMode.CLAMP);
                barPaint.setShader(linearGradient);
                path.addRoundRect(rectF, new float[]{80, 80, 80, 80, 80, 0, 0, 0}, Path.Direction.CCW);
                canvas.drawPath(path, barPaint);
            } else {
                int start = Color.parseColor("#AEB1BC");
                int end = Color.parseColor("#CFD1DB");
                LinearGradient linearGradient = new LinearGradient(0,
                        0, 0, rect.top + rect.bottom,
                        new int[]{start, end},
                        null,
                        Shader.TileMode.CLAMP);
                barPaint.setShader(linearGradient);
                canvas.drawRect(rect, barPaint);
            }
        }
    }

    // 柱子之间的间距
    private int pointSpacing;

    private void selectPointOnDown(MotionEvent event) {
        // Only x is tested: a touch anywhere in a bar's column, edges included, selects it, and a
        // touch in a gap selects nothing. Without a break, each match refreshes the popup and
        // requests layout.
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        for (Map.Entry<LineChartEntry, Rect> entry : pointRects.entrySet()) {
            Rect rect = entry.getValue();
            boolean containX = eventX > rect.left && eventX < rect.right;
            boolean virginX = eventX == rect.left || eventX == rect.right;
            if (containX || virginX) {
                selectedPoint = entry.getKey();
                refreshDialog();
                requestLayout();
            }
        }
    }

    private void selectPointOnMove(MotionEvent event) {
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        for (Map.Entry<LineChartEntry, Rect> entry : pointRects.entrySet()) {
            Rect rect = entry.getValue();
            // Each column is widened by half the spacing on both sides, so dragging across a gap
            // lands on the nearer bar; the first hit ends the search.
            boolean containX = eventX > rect.left - (pointSpacing / 2) && eventX < rect.right + (pointSpacing / 2);
            boolean virginX = eventX == rect.left || eventX == rect.right;
            if (containX || virginX) {
                selectedPoint = entry.getKey();
                refreshDialog();
                requestLayout();
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is the reference point for deciding the drag direction.
                touchStartX = event.getX();
                touchStartY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (gestureAxis == 0) {
                    // 判断滑动方向
                    float offsetX = Math.abs(event.getX() - touchStartX);
                    float offsetY = Math.abs(event.getY() - touchStartY);
                    // The axis is decided once horizontal and vertical travel differ by more than
                    // the platform touch slop.
                    if (Math.abs(offsetX - offsetY) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                        gestureAxis = offsetX > offsetY ? 2 : 1;
                    }
                    // For a horizontal drag the parent is asked not to intercept, so a scrolling
                    // parent does not take over while the finger slides across bars; vertical
                    // drags leave the parent free.
                    if (gestureAxis == 1) {
                        // 允许上下滑动，不允许左右滑动
                    } else if (gestureAxis == 2) {
                        // 允许左右滑动，不允许上下滑动
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                // 继续执行，重置滑动方向
            case MotionEvent.ACTION_UP:
            // MOVE falls through to here, so gestureAxis is back to 0 after every move and each
            // move repeats the check against the down position.
            case MotionEvent.ACTION_CANCEL:
                gestureAxis = 0;
                break;
            default:
                break;
        }
        // Selection runs after the axis handling, only for DOWN and MOVE; UP and CANCEL keep the
        // current selection.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            selectPointOnDown(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 滑动选中
            selectPointOnMove(event);
        }
        // The long-click listener makes this view long-clickable, so super returns true and the
        // rest of the gesture keeps coming here.
        return super.onTouchEvent(event);
    }

    // 在所有children里面，寻找标记为value的文本
    public class ValueTag {
        /**
         * The tick value the label shows, a multiple of tickStep.
         */
        public int value;
    }

    // 在所有children里面，寻找标记为date的文本
    public class LabelTag {
        /**
         * The adapter entry, used as the key into pointRects.
         */
        public LineChartEntry point;
    }

    // 在所有children里面，寻找标记为dialog的View
    public class DialogTag {

    }


    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    private float pxToSp(Context context, float px) {
        // Divides by the scaled density, the inverse of spToPx, for TextView.setTextSize(float),
        // which takes sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    private int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 16 dp at
        // density 2.625 is 42.0, giving 42.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    private int spToPxInt(Context context, float sp) {
        return (int) (spToPx(context, sp) + 0.5f);
    }

    /**
     * 格式化成单位缩放的小数(单位数字/quota)
     *
     * @param number 需要格式化的数字
     * @param quota  单位的数量，例如"五万"=50000
     * @return 缩放成单位之后的数字
     */
    public static String formatScaled(float number, int quota) {
        // The 0.00 pattern keeps two decimals: 123456 / 10000 = 12.3456 gives 12.35. A formatting
        // failure returns an empty string.
        float value = number / quota;
        DecimalFormat df;
        df = new DecimalFormat("0.00");
        String result = "";
        try {
            result = df.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将数字格式化为两位小数
     */
    public String formatDecimal(String value) {
        // Strings BigDecimal can't parse, and empty ones, come back unchanged; "1234.5" becomes
        // 1234.50.
        DecimalFormat df = new DecimalFormat("0.00");
        String newValue = value;
        if (!newValue.isEmpty()) {
            try {
                BigDecimal bd = new BigDecimal(newValue);
                newValue = df.format(bd);
            } catch (NumberFormatException ignored) {
            }
        }
        return newValue;
    }

    private void drawGrid(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        Paint gridPaint = new Paint();
        int tickMarkNumber = this.tickMarkNumber; // 刻度线总数
        // zeroIndex is the zero line's row from the top, 3 for maxValue 150 and step 50; that line
        // is drawn solid and all others dashed.
        int zeroIndex = maxValue / tickStep;       // 0点刻度线
        Path path = new Path();
        for (int i = 0; i < tickMarkNumber; i++) {
            int top = getPaddingTop() + itemTextMarginTop + (tickMarkHeight + tickMarkSpace) * i;
            int startX = getPaddingLeft() + tickMarkTextMarginRight + leftLabelWidth; // 文字右侧间距+label的宽度
            int stopX = getMeasuredWidth();
            // reset clears the dash effect left by the previous line, so the zero line is really
            // drawn solid.
            gridPaint.reset();
            gridPaint.setColor(tickMarkColor);
            gridPaint.setAntiAlias(true);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setStrokeWidth(tickMarkHeight);
            // 非0点用虚线
            if (i != zeroIndex) {
                int viewDpToPxInt = dpToPxInt(context, 2);
                // Dash and gap are each the larger of 2 dp and the line thickness.
                viewDpToPxInt = tickMarkHeight > viewDpToPxInt ? tickMarkHeight : viewDpToPxInt;
                gridPaint.setPathEffect(new DashPathEffect(new float[]{viewDpToPxInt, viewDpToPxInt}, 1));
            }
            path.reset();
            // The path runs through the line's center because the stroke is centered on it; lines
            // start at the first bar's left edge and end at the view's right edge.
            path.moveTo(startX, top + tickMarkHeight / 2);
            path.lineTo(stopX, top + tickMarkHeight / 2);
            canvas.drawPath(path, gridPaint);
        }
    }
}
