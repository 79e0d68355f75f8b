/*
 * A ViewGroup that draws a vertical bar chart of the adapter's entries, with horizontal grid lines
 * (solid at zero, dashed elsewhere), tick-value labels on the left, date labels under the bars,
 * and an inflated popup with a vertical line over one selected bar. setAdapter computes the axis
 * range, then creates the label and popup children, each marked by a tag object. onMeasure sizes
 * the children, derives insets and may shrink item width or tick spacing, then computes one Rect
 * per entry. onLayout places children by tag type, and dispatchDraw paints grid, bars and
 * selection line beneath them. Touch down and move pick the bar under the finger, refresh the
 * popup text and request a new layout.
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
 * Keeps all layout geometry in mutable fields, so onMeasure, onLayout, dispatchDraw and the touch
 * handlers must agree on the same values.
 */
public class IncomeLineLayout extends ViewGroup {

    //====================================== Attributes Section ======================================

    private ChartAdapter adapter;

    //展现方式

    private DateMode dateMode;// 日期显示模式：“日”显示头尾 ；“周”都显示，“月”都显示
    /**
     * When true and bars cannot fit at itemMaxWidth, the measured width grows past the spec size;
     * when false, the bars shrink instead.
     */
    private boolean widthAdaptive; // 宽度自适应
    /**
     * When true, the height is always built from tick count and spacing, whatever the spec size;
     * when false, tickMarkSpace shrinks to fit.
     */
    private boolean heightAdaptive; // 高度自适应

    // 柱形图

    private int itemMaxWidth; // item 最大宽度，自适应要判断最小宽度，非自适应则直接使用最大宽度
    /**
     * Bar width in pixels; onMeasure may lower it permanently when width is not adaptive.
     */
    private int itemTextColor; // item 文字颜色
    private int itemTextSize; // item 文字大小
    /**
     * Offset from top padding to the first grid line; onMeasure raises it to at least topInset and
     * never lowers it.
     */
    private int itemTextMarginTop; // item 文字与item 顶部间距

    // 数轴（TickMark）

    private int tickMarkNumber; // 数轴界线数量，默认 5条横线
    private int tickMarkHeight; // 数轴界线高度，默认 1dp
    /**
     * Gap between grid lines in pixels; onMeasure may lower it permanently when height is not
     * adaptive.
     */
    private int tickMarkSpace; // 数轴界线之间间距，默认 50dp
    private int tickMarkColor; // 数轴界线颜色
    private int tickMarkTextColor; // 数轴上的文字
    private int tickMarkTextSize; // 数轴文字大小
    private int tickMarkTextMarginRight; // 数轴文字与界线末端间距

    // 辅助线

    private int dialogLineColor; // 辅助线颜色
    /**
     * Width of the vertical rectangle drawn through the selected bar, not of the popup.
     */
    private int dialogLineWidth; // 辅助线宽度

    //====================================== Variable Section ========================================

    private int valuePerTick; // 每个刻度代表值
    private int maxValue; // 显示的最大值
    private int minValue; // 显示的最小值

    //绘图相关信息
    private Map<LineChartEntry, Rect> itemRects = new HashMap<>();
    /**
     * Horizontal gap between neighbouring bars; selectOnMove also widens each bar's hit range by
     * half of it on each side.
     */
    private int stepWidth; // item之间的间隔
    /**
     * Half of (tallest tick label height minus grid line height), rounded up, so a label centred
     * on the top line stays inside the view.
     */
    private int topInset; // 最左侧标记与 数轴顶点 距离：第一个刻度的文字一般比刻度大一些，因此导致第一个刻度到顶的距离多一些
    /**
     * Set equal to topInset and reserved at the right end of the plot width when bars are spaced.
     */
    private int bottomInset;// 数轴末端与item末端间距

    /**
     * Measured width of the widest tick label; the plot starts at this width plus
     * tickMarkTextMarginRight.
     */
    private int leftLabelWidth; // 用来记录左侧最大标签占有的宽度

    //事件相关信息
    private int gestureLock = 0;// 对滑动事件进行加锁 1：竖直 2：水平
    private final int TOUCH_MOD_VERTICAL = 1;
    private final int TOUCH_MOD_HORIZONTAL = 2;
    private float touchDownX = 0;
    private float touchDownY = 0;

    /**
     * Entry shown in the popup and marked by the vertical line; addDialog sets it to the last
     * entry.
     */
    private LineChartEntry selectedPoint; //选中字段

    private Context context;

    //====================================== Constructor Section =====================================
    public IncomeLineLayout(Context context) {
        this(context, null);
    }

    public IncomeLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IncomeLineLayout,
                defStyleAttr, 0);
        // An integer outside the three enum values leaves dateMode null, and then addLabels adds
        // no date labels.
        int index = a.getInteger(R.styleable.IncomeLineLayout_iil_date_mode, DateMode.DAY.getValue());

        if (index == DateMode.MONTH.getValue()) {
            dateMode = DateMode.MONTH;
        } else if (index == DateMode.WEEK.getValue()) {
            dateMode = DateMode.WEEK;
        } else if (index == DateMode.DAY.getValue()) {
            dateMode = DateMode.DAY;
        }

        widthAdaptive = a.getBoolean(R.styleable.IncomeLineLayout_iil_width_adaptive, true);
        heightAdaptive = a.getBoolean(R.styleable.IncomeLineLayout_iil_height_adaptive, true);

        itemMaxWidth = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_max_width,
                dpToPx(context, 16));

        a.getColor(R.styleable.IncomeLineLayout_iil_item_positive_color,
                Color.parseColor("#F8CB5E"));
        a.getColor(R.styleable.IncomeLineLayout_iil_item_negative_color,
                Color.parseColor("#A1BEBC"));

        itemTextColor = a.getColor(R.styleable.IncomeLineLayout_iil_item_textColor,
                Color.parseColor("#999999"));
        itemTextSize = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_textSize,
                spToPx(context, 11));

        itemTextMarginTop = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_textMaginTop,
                dpToPx(context, 10));

        // Below 3 lines, the mixed-sign case in computeAxisRange could not keep one interval on
        // each side of zero.
        tickMarkNumber = a.getInteger(R.styleable.IncomeLineLayout_iil_tick_mark_number, 5);
        // 最少需要3条线保证两侧数值正确
        tickMarkNumber = tickMarkNumber < 3 ? 3 : tickMarkNumber;

        tickMarkHeight = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_height,
                dpToPx(context, 1));
        tickMarkSpace = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_space,
                dpToPx(context, 50));
        tickMarkColor = a.getColor(R.styleable.IncomeLineLayout_iil_tick_mark_color,
                Color.parseColor("#EEEEEE"));
        tickMarkTextColor = a.getColor(R.styleable.IncomeLineLayout_iil_tick_mark_textColor,
                Color.parseColor("#999999"));
        tickMarkTextSize = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_textSize,
                spToPx(context, 10));
        tickMarkTextMarginRight = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_textMaginRight,
                dpToPx(context, 10));

        dialogLineColor = a.getColor(R.styleable.IncomeLineLayout_iil_dialog_line_color,
                Color.parseColor("#6F7385"));
        dialogLineWidth = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_dialog_line_width,
                dpToPx(context, 1));

        a.recycle();

        // Must follow attribute reading; it stores the context that later label creation and unit
        // conversion rely on.
        initContext(context);
    }

    //====================================== Method Section ==========================================

    public enum DateMode {

        /**
         * The integer values match those read from the date-mode attribute in the constructor.
         */
        DAY(0), MONTH(1), WEEK(2);

        int value;

        DateMode(int v) {
            value = v;
        }

        int getValue() {
            return value;
        }
    }

    /**
     * 初始化辅助上下文
     *
     * @param context
     */
    private void initContext(Context context) {

        this.context = context;

        // Registering any long-click listener makes the view long-clickable, so super.onTouchEvent
        // returns true on ACTION_DOWN and the view keeps receiving MOVE events; returning false
        // leaves the long press unconsumed.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

    }

    /**
     * 根据点击位置 确定弹窗展示信息，锁定x 轴
     *
     * @param ev
     */
    private void selectOnDown(MotionEvent ev) {

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Does not stop at the first hit, so if ranges overlap the last match in HashMap order
        // wins; a touch outside every bar leaves the selection unchanged.
        for (Map.Entry<LineChartEntry, Rect> item : itemRects.entrySet()) {
            Rect rect = item.getValue();

            // The range is inclusive of both edges: for a bar spanning 100..116, x from 100 to 116
            // selects it.
            if ((x > rect.left && x < rect.right) || x == rect.left
                    || x == rect.right) {
                selectedPoint = item.getKey();
                updateDialog();
                requestLayout();
            }
        }

    }

    private void selectOnMove(MotionEvent ev) {

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        for (Map.Entry<LineChartEntry, Rect> item : itemRects.entrySet()) {
            Rect rect = item.getValue();

            // Widened by half a gap each side: bar 100..116 with stepWidth 40 accepts x from 81 to
            // 135, so dragging between bars still selects one.
            if ((x > rect.left - stepWidth / 2 && x < rect.right + stepWidth / 2)
                    || x == rect.left
                    || x == rect.right) {
                selectedPoint = item.getKey();
                updateDialog();
                requestLayout();
                break;
            }
        }

    }

    /**
     * 计算绘图区域
     */
    private void computeItemRects() {

        // Leaves the previous rects in place when there is nothing to lay out.
        if (adapter == null || adapter.getCount() <= 0) return;
        itemRects.clear();

        if (adapter.getCount() > 1) {

            // 基线位置
            int baseLineX = getPaddingLeft() + leftLabelWidth + tickMarkTextMarginRight;
            // Top of the zero grid line, the same y that drawGridLines uses for line index
            // maxValue / valuePerTick; positive bars grow up from it and negative bars down.
            int baseLineY = getPaddingTop() + itemTextMarginTop
                    + (maxValue / valuePerTick) * (tickMarkHeight + tickMarkSpace);

            // Width left after labels, margin, bottomInset and all bar widths, split into count -
            // 1 gaps; e.g. width 400, label 30, margin 10, inset 5, five bars of 16:
            // (400-30-10-5-80)/4 = 68.
            stepWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                    - leftLabelWidth - tickMarkTextMarginRight - bottomInset -
                    (adapter.getCount() * itemMaxWidth)) / (adapter.getCount() - 1);

            for (int i = 0; i < adapter.getCount(); i++) {

                LineChartEntry entry = adapter.getItem(i);

                // With the example above, bars start at x 40, 124, 208 and so on.
                int left = baseLineX + (itemMaxWidth + stepWidth) * i;
                int right = left + itemMaxWidth;

                int top;
                int bottom;

                if (entry.getValue() >= 0) {

                    // maxValue is 0 only when no entry is positive; a zero entry then gets a
                    // zero-height bar instead of dividing by zero.
                    if (maxValue == 0) {
                        top = baseLineY;
                        bottom = baseLineY;
                    } else {
                        // Bar height is the value's share of maxValue times the pixel height of
                        // all positive intervals; e.g. value 400 with maxValue 400, valuePerTick
                        // 100, space 50 and height 1 gives 1 * 51 * 4 = 204, reaching the top grid
                        // line.
                        top = (int) (baseLineY - entry.getValue() / maxValue
                                * (tickMarkSpace + tickMarkHeight) * (maxValue / valuePerTick));
                        bottom = baseLineY;
                    }

                } else {
                    top = baseLineY + tickMarkHeight;
                    // Starts just under the zero line; value / minValue is positive since both are
                    // negative, so value -200 with minValue -200 and valuePerTick 100 reaches 1 *
                    // 51 * 2 = 102 px below.
                    bottom = (int) (top + entry.getValue() / minValue
                            * (tickMarkSpace + tickMarkHeight) * (Math.abs(minValue) / valuePerTick));
                }

                Rect rect = new Rect();
                rect.set(left, top, right, bottom);

                itemRects.put(entry, rect);

            }

        } else {

            // 只有一项时，给予特殊处理，居中显示矩阵：

            int baseLineX = getPaddingLeft() + leftLabelWidth + tickMarkTextMarginRight;
            int baseLineY = getPaddingTop() + itemTextMarginTop
                    + (maxValue / valuePerTick) * (tickMarkHeight + tickMarkSpace);

            // With one bar, half the free width becomes the offset that centres it in the plot
            // area.
            stepWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                    - leftLabelWidth - tickMarkTextMarginRight - bottomInset -
                    (adapter.getCount() * itemMaxWidth)) / 2;

            LineChartEntry entry = adapter.getItem(0);

            int top;
            int bottom;
            if (entry.getValue() >= 0) {
                top = (int) (baseLineY - entry.getValue() / maxValue
                        * (tickMarkSpace + tickMarkHeight) * (maxValue / valuePerTick));
                bottom = baseLineY;
            } else {
                top = baseLineY + tickMarkHeight;
                bottom = (int) (top + entry.getValue() / minValue
                        * (tickMarkSpace + tickMarkHeight) * (Math.abs(minValue) / valuePerTick));
            }

            int left = baseLineX + stepWidth;
            int right = left + itemMaxWidth;

            Rect rect = new Rect();
            rect.set(left, top, right, bottom);

            itemRects.put(entry, rect);

        }

    }

    /**
     * 计算坐标轴范围
     */
    private void computeAxisRange() {

        // Starting both at 0 keeps zero inside the axis range even when every value has the same
        // sign.
        float max = 0;
        float min = 0;

        for (int i = 0; i < adapter.getCount(); i++) {
            LineChartEntry entry = adapter.getItem(i);
            max = Math.max(max, entry.getValue());
            min = Math.min(min, entry.getValue());
        }

        // All values non-negative: valuePerTick is max divided by the interval count, rounded up;
        // e.g. max 250 with 5 lines gives 62.5 + 1, truncated to 63, and maxValue 252.
        if (min >= 0) {
            // 非负
            valuePerTick = (int) ((max / (tickMarkNumber - 1))
                    + (max % (tickMarkNumber - 1) == 0 ? 0 : 1));

            // All values zero would give 0, which later code divides by.
            if (valuePerTick == 0) {
                valuePerTick = 1;
            }

            maxValue = valuePerTick * (tickMarkNumber - 1);
            minValue = 0;
        } else if (max <= 0) {
            // 非正
            min = Math.abs(min);

            // Mirror of the non-negative case, using the absolute minimum and placing zero on the
            // top line.
            valuePerTick = (int) ((min / (tickMarkNumber - 1))
                    + (min % (tickMarkNumber - 1) == 0 ? 0 : 1));
            if (valuePerTick == 0) {
                valuePerTick = 1;
            }

            maxValue = 0;
            minValue = -valuePerTick * (tickMarkNumber - 1);
        } else {
            // 有正有负 分几种情况算取最优解

            int temA = 0, temB = 0, temC = 0, temD = 0;
            // minCof is always 1 because min is negative here, so the intervals split in the ratio
            // maxCof : 1 between the positive and negative sides.
            float maxCof = max / Math.abs(min);
            float minCof = min / min;

            // Taken when both sides get a whole number of intervals; e.g. max 300, min -100, 5
            // lines: maxCof 3, so 3 intervals above zero and 1 below.
            if ((tickMarkNumber - 1) / (maxCof + minCof) * maxCof % 1 == 0 &&
                    (tickMarkNumber - 1) / (maxCof + minCof) % 1 == 0) {
                // 能够直接整除
                temA = (int) (max / ((tickMarkNumber - 1) / (maxCof + minCof) * maxCof)
                        + (max % ((tickMarkNumber - 1) / (maxCof + minCof) * maxCof) == 0 ? 0 : 1));
                temB = (int) (Math.abs(min) / ((tickMarkNumber - 1) / (maxCof + minCof) * minCof)
                        + (Math.abs(min) % ((tickMarkNumber - 1) / (maxCof + minCof) * minCof) == 0 ? 0 : 1));

                // The larger per-side step wins so both extremes fit: 300/3 and 100/1 both give
                // 100, so maxValue 300 and minValue -100.
                valuePerTick = temA > temB ? temA : temB;
                maxValue = valuePerTick * (int) ((tickMarkNumber - 1) / (maxCof + minCof) * maxCof);
                minValue = -valuePerTick * (int) ((tickMarkNumber - 1) / (maxCof + minCof) * minCof);
            } else {
                // 不能直接整除，分两种情况
                {
                    // 情况一：+1
                    int plusA = (int) ((tickMarkNumber - 1) / (maxCof + minCof) * maxCof + 1);
                    // The positive share is always below tickMarkNumber - 1, so plusA is at most
                    // that; the cap lowers it by one so plusB keeps at least one interval.
                    plusA = plusA == tickMarkNumber - 1 ? plusA - 1 : plusA;
                    int plusB = tickMarkNumber - 1 - plusA;

                    temA = (int) (max / plusA + (max % plusA == 0 ? 0 : 1));
                    temB = (int) (Math.abs(min) / plusB
                            + (Math.abs(min) % plusB == 0 ? 0 : 1));

                    // Candidate A rounds the positive share up; e.g. max 200, min -100, 5 lines:
                    // share 2.67, plusA 3, plusB 1, steps 67 and 100, so temA is 100.
                    temA = temA > temB ? temA : temB;

                    // 情况二：+1
                    int plusC = (int) ((tickMarkNumber - 1) / (maxCof + minCof) + 1);
                    // Candidate C rounds the negative share up instead: share 1.33 gives plusC 2
                    // below zero and plusD 2 above.
                    plusC = plusC == tickMarkNumber - 1 ? plusC - 1 : plusC;
                    int plusD = tickMarkNumber - 1 - plusC;

                    // In the example, steps are 100 above and 50 below, so temC is 100.
                    temC = (int) (max / plusD + (max % plusD == 0 ? 0 : 1));
                    temD = (int) (Math.abs(min) / plusC
                            + (Math.abs(min) % plusC == 0 ? 0 : 1));

                    temC = temC > temD ? temC : temD;

                    // The smaller step wins and a tie keeps candidate A, so the example ends with
                    // valuePerTick 100, maxValue 300, minValue -100.
                    if (temA > temC) {
                        valuePerTick = temC;
                        maxValue = valuePerTick * plusD;
                        minValue = -valuePerTick * plusC;
                    } else {
                        valuePerTick = temA;
                        maxValue = valuePerTick * plusA;
                        minValue = -valuePerTick * (tickMarkNumber - 1 - plusA);
                    }
                }
            }
        }
    }

    /**
     * 更新弹框信息
     */
    private void updateDialog() {

        View dialogView = null;

        // Scans every child and keeps the last one tagged as the popup.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() != null && child.getTag() instanceof DialogTag) {
                dialogView = child;
            }
        }

        if (selectedPoint != null && dialogView != null) {

            TextView valueTv = (TextView) dialogView.findViewById(R.id.income_dialog_income_tv);
            TextView dateTv = (TextView) dialogView.findViewById(R.id.income_dialog_date_tv);

            if (selectedPoint.getValue() >= 0) {
                // Large magnitudes are divided and shown with a unit suffix; e.g. 123456 becomes
                // "+12.35万", and positives get an explicit plus sign while negatives carry their
                // own minus.
                if (selectedPoint.getValue() >= 100000000) {
                    valueTv.setText("+" + formatScaled(selectedPoint.getValue(), 100000000) + "亿");
                } else if (selectedPoint.getValue() >= 10000) {
                    valueTv.setText("+" + formatScaled(selectedPoint.getValue(), 10000) + "万");
                } else {
                    // Smaller values keep two decimals through formatDecimal, e.g. 1234 becomes
                    // "+1234.00".
                    valueTv.setText("+" + formatDecimal(selectedPoint.getValue() + ""));
                }
            } else {
                if (selectedPoint.getValue() <= -100000000) {
                    valueTv.setText(formatScaled(selectedPoint.getValue(), 100000000) + "亿");
                } else if (selectedPoint.getValue() <= -10000) {
                    valueTv.setText(formatScaled(selectedPoint.getValue(), 10000) + "万");
                } else {
                    valueTv.setText("" + formatDecimal(selectedPoint.getValue() + ""));
                }
            }

            dateTv.setText(selectedPoint.getDisplayDate());

        }
    }

    /**
     * item divider tick mark
     *
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Grid, then bars, then selection line, so each covers the one before; super draws the
        // label and popup children on top of all three.
        drawGridLines(canvas);
        drawBars(canvas);
        drawSelectedLine(canvas);

        super.dispatchDraw(canvas);
    }

    //====================================== Adapter Section =========================================
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        //数据不为空的情况下才需要处理
        if (adapter == null || adapter.getCount() <= 0) return;

        // 重新摆放children
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);

            Object tag = view.getTag();
            // Children are told apart only by their tag type; a child with any other tag is left
            // unplaced.
            if (tag instanceof TickLabelTag) {
                layoutTickLabel(view);
            } else if (tag instanceof DateLabelTag) {
                layoutDateLabel(view);
            } else if (tag instanceof DialogTag) {
                layoutDialog(view);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //数据不为空的情况下才需要处理
        if (adapter == null || adapter.getCount() <= 0) {
            // With no data the view falls back to default ViewGroup sizing and no rects are
            // computed.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int maxTickLabelWidth = 0;
        int maxTickLabelHeight = 0;
        int maxDateLabelHeight = 0;

        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);

            // Children must be measured first because the label sizes below feed the insets and
            // plot width.
            measureChild(view, widthMeasureSpec, heightMeasureSpec); // 先测量一遍

            Object tag = view.getTag();
            if (tag instanceof TickLabelTag) {

                maxTickLabelWidth = Math.max(maxTickLabelWidth, view.getMeasuredWidth());
                maxTickLabelHeight = Math.max(maxTickLabelHeight, view.getMeasuredHeight());

            } else if (tag instanceof DateLabelTag) {
                maxDateLabelHeight = Math.max(maxDateLabelHeight, view.getMeasuredHeight());
            }
        }

        topInset = (maxTickLabelHeight - tickMarkHeight) / 2
                + ((maxTickLabelHeight - tickMarkHeight) % 2 == 0 ? 0 : 1);

        leftLabelWidth = maxTickLabelWidth;

        // 当数轴顶部和底部到item顶部的距离相等
        itemTextMarginTop = Math.max(itemTextMarginTop, topInset);
        bottomInset = topInset;

        // 到此得到全部label 的最大尺寸，并且保留到 自身变量中

        // 判断是否可以直接使用当前宽度，或者需要自适应
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Bar width if bars and gaps were equal, filling 2n - 1 slots; e.g. width 400, margin 10,
        // inset 7, label 30, five bars: 353 / 9 = 39.
        int maxWidth = (widthSize - tickMarkTextMarginRight - bottomInset -
                maxTickLabelWidth - getPaddingLeft() - getPaddingRight())
                / (adapter.getCount() * 2 - 1);

        if (itemMaxWidth > maxWidth) {
            if (widthAdaptive) {
                // Grows the width just enough for equal bars and gaps at the current itemMaxWidth;
                // the spec mode is not consulted.
                widthSize = itemMaxWidth * (adapter.getCount() * 2 - 1) + tickMarkTextMarginRight +
                        bottomInset + maxTickLabelWidth + getPaddingLeft() + getPaddingRight();
            } else {
                itemMaxWidth = maxWidth;
            }
        }

        // 判断是否可以直接使用当前高度，或者需要自适应
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Gap that would fit the spec height after lines, insets, top margin, the tallest date
        // label and padding.
        int maxSpace = (heightSize - tickMarkNumber * tickMarkHeight - topInset -
                itemTextMarginTop - maxDateLabelHeight - getPaddingTop() - getPaddingBottom())
                / (tickMarkNumber - 1);

        // e.g. 5 lines of 1 px, space 50, inset 7, margin 10, date label 16, no padding gives 5 +
        // 200 + 7 + 10 + 16 = 238.
        if (heightAdaptive) {
            heightSize = tickMarkNumber * tickMarkHeight + tickMarkSpace * (tickMarkNumber - 1) + topInset +
                    itemTextMarginTop + maxDateLabelHeight + getPaddingTop() + getPaddingBottom();
        } else {
            if (tickMarkSpace > maxSpace) {
                tickMarkSpace = maxSpace;
            }
        }

        // Runs after leftLabelWidth, bottomInset, itemMaxWidth and tickMarkSpace are settled
        // above, and after the measured width is set, since the bar rects read them.
        setMeasuredDimension(widthSize, heightSize);

        // Bar rects depend on every value settled above, so they are rebuilt on each measure pass.
        computeItemRects();

    }

    /**
     * 数据相关api
     *
     * @param adapter
     */
    public ChartAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ChartAdapter adapter) {

        // A null adapter is ignored and the current chart stays.
        if (adapter == null) return;

        // Drops the previous labels and popup so child tags always match the new data.
        removeAllViews();

        this.adapter = adapter;

        // Must run before addLabels, which builds tick labels from minValue and valuePerTick.
        computeAxisRange();

        addLabels();

        // Comes last because it selects the final entry and fills the popup text.
        addDialog();

        requestLayout();
    }

    /**
     * 对触摸事件进行分发和处理 滑动时区分垂直或水平方向 左右滑动时 ，父布局禁止拦截事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembered so each move can compare its distance from the press point.
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureLock == 0) {
                    float dx = Math.abs(ev.getX() - touchDownX);
                    float dy = Math.abs(ev.getY() - touchDownY);
                    // A direction is chosen only when the two distances differ by more than the
                    // touch slop; e.g. slop 16, dx 30, dy 5 is horizontal, while dx 20, dy 10
                    // decides nothing.
                    if (Math.abs(dx - dy) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                        gestureLock = dx > dy ? TOUCH_MOD_HORIZONTAL : TOUCH_MOD_VERTICAL;
                    }
                    if (gestureLock == TOUCH_MOD_HORIZONTAL) {
                        // Stops ancestors from taking over a horizontal drag, so sideways
                        // scrubbing keeps selecting bars.
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                gestureLock = 0;
                break;
            case MotionEvent.ACTION_UP:
                gestureLock = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                gestureLock = 0;
                break;
            default:
                break;
        }

        // Selection runs after the direction check, on every down and move, whatever direction was
        // chosen.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            selectOnDown(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            selectOnMove(ev);
        }

        // The long-clickable state set in initContext makes this return true on ACTION_DOWN, which
        // keeps the gesture coming here.
        return super.onTouchEvent(ev);

    }

    // view's tag
    public class TickLabelTag {
        /**
         * Tick value this label shows, used to find its grid line in layoutTickLabel.
         */
        public int value;
    }

    public class DateLabelTag {
        /**
         * Entry this label belongs to; used as the key into itemRects and compared by identity
         * with the adapter's first and last items.
         */
        public LineChartEntry point;
    }

    /**
     * Marks the inflated popup; it carries no data.
     */
    public class DialogTag {

    }

    private void addTickLabel(int value) {

        TickLabelTag tag = new TickLabelTag();
        tag.value = value;

        TextView label = new TextView(context);
        label.setText(adapter.formatValue(value));
        label.setTextColor(tickMarkTextColor);
        // setTextSize(float) takes sp, so the pixel size from attributes is converted back.
        label.setTextSize(pxToSp(context, tickMarkTextSize));
        label.setTag(tag);

        addView(label);
    }

    private void addDateLabel(LineChartEntry point) {

        DateLabelTag tag = new DateLabelTag();
        tag.point = point;

        TextView label = new TextView(context);
        label.setText(adapter.formatLabel(point));
        label.setTextColor(itemTextColor);
        label.setTextSize(pxToSp(context, itemTextSize));
        label.setTag(tag);

        addView(label);
    }

    private void addLabels() {

        for (int i = 0; i < tickMarkNumber; i++) {

            // Values rise from minValue, one per line; e.g. minValue -100, step 100, 5 lines gives
            // -100, 0, 100, 200, 300.
            int value = minValue + valuePerTick * i;
            addTickLabel(value);
        }

        // Week and month modes label every bar; day mode labels only the first and last entries,
        // which is one label when there is a single entry.
        if (dateMode == DateMode.MONTH || dateMode == DateMode.WEEK) {
            // 月份模式显示
            for (int i = 0; i < adapter.getCount(); i++) {
                addDateLabel(adapter.getItem(i));
            }
        } else if (dateMode == DateMode.DAY) {
            // 日期模式
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == 0 || i == adapter.getCount() - 1) {
                    // 仅显示头尾
                    addDateLabel(adapter.getItem(i));
                }
            }
        }
    }

    private void addDialog() {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against this view for its layout params but not attached, so addView below adds
        // it once.
        View dialog = inflater.inflate(R.layout.dialog_income, this, false);

        dialog.setTag(new DialogTag());

        addView(dialog);

        // 默认选中最后一项
        selectedPoint = adapter.getItem(adapter.getCount() - 1);
        // Fills the popup now, so it shows the last entry before any touch.
        updateDialog();
    }

    private void layoutTickLabel(View view) {

        TickLabelTag tag = (TickLabelTag) view.getTag();

        // Index of the label's grid line from the top; e.g. maxValue 300, step 100, value 0 gives
        // 3, the fourth line.
        int sub = maxValue / valuePerTick - tag.value / valuePerTick;

        // Centres the label on the middle of that line, give or take a pixel from integer halving.
        int top = getPaddingTop() + itemTextMarginTop + (1 + sub) * tickMarkHeight
                + sub * tickMarkSpace - tickMarkHeight / 2 - view.getMeasuredHeight() / 2;

        // Right-aligns every tick label to the widest one, just left of the margin before the
        // plot.
        view.layout(getPaddingLeft() + leftLabelWidth - view.getMeasuredWidth(), top,
                getPaddingLeft() + leftLabelWidth, top + view.getMeasuredHeight());
    }

    private void layoutDateLabel(View view) {

        DateLabelTag tag = (DateLabelTag) view.getTag();

        // Labels whose entry has no rect are not laid out.
        Rect rect = itemRects.get(tag.point);

        if (rect != null) {
            // In day mode the first label lines up with its bar's left edge and the last with its
            // bar's right edge, so they stay inside the plot; a single label is centred instead.
            if (dateMode == DateMode.DAY) {
                if (adapter.getCount() == 1) {
                    // 居中显示
                    int left = rect.left + (rect.width() - view.getMeasuredWidth()) / 2;
                    int bottom = getMeasuredHeight() - getPaddingBottom();
                    view.layout(left, bottom - view.getMeasuredHeight(), left + view.getMeasuredWidth(),
                            bottom);
                } else if (adapter.getCount() > 1) {

                    // 显示头尾
                    if (tag.point == adapter.getItem(0)) {
                        int left = rect.left;
                        int bottom = getMeasuredHeight() - getPaddingBottom();
                        view.layout(left, bottom - view.getMeasuredHeight(), left + view.getMeasuredWidth(),
                                bottom);
                    } else if (tag.point == adapter.getItem(adapter.getCount() - 1)) {
                        int right = rect.right;
                        int bottom = getMeasuredHeight() - getPaddingBottom();
                        view.layout(right - view.getMeasuredWidth(), bottom - view.getMeasuredHeight(), right,
                                bottom);
                    }

                }
            } else if (dateMode == DateMode.MONTH || dateMode == DateMode.WEEK) {
                // 居中显示
                int left = rect.left + (rect.width() - view.getMeasuredWidth()) / 2;
                // Week and month labels are centred under their bar and sit on the bottom padding
                // edge.
                int bottom = getMeasuredHeight() - getPaddingBottom();
                view.layout(left, bottom - view.getMeasuredHeight(), left + view.getMeasuredWidth(),
                        bottom);
            }
        }
    }

    /**
     * 将dialog 放置在选中的item正上方
     *
     * @param view
     */
    private void layoutDialog(View view) {

        if (selectedPoint != null && itemRects.get(selectedPoint) != null) {

            Rect rect = itemRects.get(selectedPoint);
            // Centres the popup over the bar; e.g. bar left 200, width 16, popup 120 gives 148.
            int left = rect.left + (-(view.getMeasuredWidth() - rect.width()) / 2);
            // Clamps to the view's edges; if the popup is wider than the view, the right-edge
            // check runs last and wins.
            if (left < 0) {
                left = 0;
            }
            if (left + view.getMeasuredWidth() > getMeasuredWidth()) {
                left = getMeasuredWidth() - view.getMeasuredWidth();
            }

            // The popup sits at the top padding, above the grid, and the vertical line reaches up
            // to it.
            int top = getPaddingTop();
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());

            // 调整三角指针的位置

            LinearLayout bottom = (LinearLayout) view.findViewById(R.id.income_dialog_income_bottom_ll);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Places the pointer under the bar's centre measured from the popup's left edge, so it
            // still points at the bar when the popup was clamped.
            params.leftMargin = rect.left + rect.width() / 2 -
                    left - bottom.getMeasuredWidth() / 2 - 1; // 微调大小1px
            params.addRule(RelativeLayout.BELOW, R.id.income_dialog_income_content_ll);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // setLayoutParams requests a layout, so it is called only when the margin changed, so
            // a layout pass does not keep triggering another.
            if (params.leftMargin != ((RelativeLayout.LayoutParams) bottom.getLayoutParams()).leftMargin) bottom.setLayoutParams(params);
        }

    }

    private void drawSelectedLine(Canvas canvas) {

        if (selectedPoint != null) {

            Rect rect = itemRects.get(selectedPoint);
            if (rect != null) {

                int line = tickMarkNumber;

                // Centres a line of dialogLineWidth on the bar.
                int left = rect.left + (rect.width() - dialogLineWidth) / 2;
                int top = getPaddingTop();
                int right = left + dialogLineWidth;
                // Ends at the bottom of the last grid line; e.g. 5 lines of 1 px, space 50, margin
                // 10 give 10 + 5 + 200 = 215 below the top padding.
                int bottom = getPaddingTop() + itemTextMarginTop
                        + line * tickMarkHeight + (line - 1) * tickMarkSpace;

                Paint paint = new Paint();
                paint.setColor(dialogLineColor);
                paint.setAntiAlias(true);

                canvas.drawRect(left, top, right, bottom, paint);
            }
        }

    }

    private void drawBars(Canvas canvas) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        for (Map.Entry<LineChartEntry, Rect> item : itemRects.entrySet()) {
            LineChartEntry point = item.getKey();
            Rect rect = item.getValue();

            // Only values above zero get the first gradient; zero and negative values get the
            // second, and a zero bar has no height anyway.
            if (point.getValue() > 0) {
                int gradientStartColor = Color.parseColor("#F8CB5E");
                int gradientEndColor = Color.parseColor("#E3A549");
                // The gradient runs vertically in canvas space from y 0 to rect.top + rect.bottom,
                // twice the bar's centre; e.g. bar 100..200 covers the middle third of a 0..300
                // ramp.
                Shader shader = new LinearGradient(0, 0, 0,
                        rect.bottom + rect.top,
                        new int[]{gradientStartColor, gradientEndColor},
                        null,
                        Shader.TileMode.CLAMP);
                paint.setShader(shader);
            } else {
                int gradientStartColor = Color.parseColor("#AEB1BC");
                int gradientEndColor = Color.parseColor("#CFD1DB");
                Shader shader = new LinearGradient(0, 0, 0,
                        rect.bottom + rect.top,
                        new int[]{gradientStartColor, gradientEndColor},
                        null,
                        Shader.TileMode.CLAMP);
                paint.setShader(shader);
            }

            canvas.drawRect(rect, paint);
        }

    }

    /**
     * 绘制数轴界线：0刻度为实线，其他为虚线
     *
     * @param canvas
     */
    private void drawGridLines(Canvas canvas) {
        // Guards drawing before any adapter is set; the axis fields are zero until then.
        if (adapter == null) return;

        int line = tickMarkNumber;
        // Index of the zero line, counted from the top, which is drawn solid.
        int base = maxValue / valuePerTick;

        Paint p = new Paint();
        Path path = new Path();

        for (int i = 0; i < line; i++) {

            int top = getPaddingTop() + itemTextMarginTop + i * (tickMarkHeight + tickMarkSpace);
            int left = getPaddingLeft() + leftLabelWidth + tickMarkTextMarginRight;
            // Lines run from the plot's left edge to the view's full measured width.
            int right = getMeasuredWidth();

            // Reset on each pass so a dash effect set for one line does not carry over to the
            // solid zero line.
            p.reset();
            p.setColor(tickMarkColor);
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(tickMarkHeight);

            // Dash and gap are each the larger of 2 dp and the line height, so thick lines still
            // look dashed.
            if (i != base) {
                // 0刻度使用实线 ，其他使用虚线
                int unit = dpToPx(context, 2f) < tickMarkHeight ? tickMarkHeight : dpToPx(context, 2f);

                DashPathEffect effects = new DashPathEffect(new float[]{unit, unit}, 1);
                p.setPathEffect(effects);
            }

            path.reset();
            // The stroke is centred on the line band's middle, so its full height lands inside the
            // band.
            path.moveTo(left, top + tickMarkHeight / 2);
            path.lineTo(right, top + tickMarkHeight / 2);
            canvas.drawPath(path, p);
        }

    }

    //====================================== Util Section ============================================

    private int dpToPx(Context ctx, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel; e.g. 16 dp at density 2.625 is
        // 42.0, giving 42.
        return (int) (dpToPxFloat(ctx, dp) + 0.5F);
    }

    private float dpToPxFloat(Context ctx, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics());
    }

    private int spToPx(Context ctx, float dp) {
        return (int) (spToPxFloat(ctx, dp) + 0.5F);
    }

    private float spToPxFloat(Context ctx, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp,
                ctx.getResources().getDisplayMetrics());
    }

    private float pxToSp(Context ctx, float pixel) {
        // Inverse of the sp conversion, so setTextSize renders the stored pixel size.
        final float scale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return pixel / scale;
    }

    public static String formatScaled(float value, int scaleUnit) {
        // Divides in float then formats with two decimals; e.g. 123456789 with unit 100000000
        // gives "1.23". An empty string comes back if formatting throws.
        float scaledValue = value / scaleUnit;
        String formatValue = "";
        try {
            DecimalFormat fnum = new DecimalFormat("0.00");
            formatValue = fnum.format(scaledValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatValue;
    }

    public String formatDecimal(String value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

        // An empty string is returned as is, and text BigDecimal cannot parse comes back
        // unchanged.
        if (!value.isEmpty()) {
            try {
                // Formats with exactly two decimals and default half-even rounding; e.g. "12.5"
                // gives "12.50" and "1.005" gives "1.00".
                BigDecimal bd = new BigDecimal(value);
                value = decimalFormat.format(bd);
            } catch (NumberFormatException e) {
                // 数字错误时，返回原字符串
            }
        }
        return value;
    }

}
