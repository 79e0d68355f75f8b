/*
 * Draws a vertical bar chart from an ItemSource, with four grid rows whose last row is a solid
 * baseline. onMeasure reads the adapter to size the bars, gaps, grid spacing and baseline, and
 * rebuilds the bar and grid rectangles. dispatchDraw paints those rectangles and then, per item, a
 * centred label under the axis and a value text above the bar rotated by -45 degrees.
 * setValueAdapter must run before layout so that maxValue is known when bar heights are scaled.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 柱形图
 * <p>
 * 适用于BaseAdapter的使用方法，这里对其进行解耦
 * 只用实现获取数据的适配器即可
 */

public class ColumnarChartView extends View {

    /**
     * Read by both onMeasure and dispatchDraw, and null until setValueAdapter is called; while it
     * is null no geometry is built and nothing but the background is drawn.
     */
    private ItemSource adapter;

    /**
     * Pixel sizes that onMeasure recomputes from the measured width and the item count on every
     * pass.
     */
    private int barWidth, barGap;
    private int lineWidth, gridStep;
    /**
     * Left margin that centres the whole row of bars; the grid lines also start here and end the
     * same distance from the right edge.
     */
    private int offsetX;
    private int labelPadding;
    private int bottomPadding;

    /**
     * Rebuilt in onMeasure and only read in dispatchDraw; barRects holds one rect per adapter
     * item, gridRects holds one per grid row.
     */
    private List<Rect> barRects, gridRects;
    /**
     * Largest adapter value, floored at 0 because the scan starts from zero; bar heights are value
     * / maxValue.
     */
    private Double maxValue;

    /**
     * Height of the tallest possible bar; it reaches from the baseline up to just below the first
     * dashed line.
     */
    private int plotHeight;
    /**
     * Y of the top of the solid axis; every bar's bottom sits here and labels are placed below it.
     */
    private int baselineY;

    private Paint barPaint;
    private Paint valuePaint;
    private Paint labelPaint;
    private Paint gridPaint;
    private Paint axisPaint;

    public ColumnarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnarChartView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * 设置数据
     *
     * @param adapter
     */
    public void setValueAdapter(ItemSource adapter) {
        // Requires a non-null adapter. The maximum must be found before requestLayout, because
        // onMeasure divides each value by it.
        this.adapter = adapter;
        maxValue=0D;
        for(int i=0;i<this.adapter.getCount();i++) {
            if (maxValue < adapter.getValue(i))
                maxValue = adapter.getValue(i);
        }
        requestLayout();
        invalidate();
    }

    private void initialize(Context context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        /*以下设置 基础数据*/
        this.labelPadding = dpToPx(context, 8f);
        bottomPadding = dpToPx(context, 25f);
        this.barRects = new ArrayList<Rect>();
        this.gridRects = new ArrayList<Rect>();
        // Stroke thickness shared by the dashed lines, the axis and the spacing maths; for example
        // 0.7dp at density 3 gives (int)(2.1 + 0.5) = 2 px.
        this.lineWidth = dpToPx(context, 0.7f);

        /*以下设置柱状图画笔*/
        this.barPaint = new Paint();
        int barColor = Color.parseColor("#7CC8FF");
        this.barPaint.setColor(barColor);
        this.barPaint.setAntiAlias(true);

        /*以下设置柱状度文字画笔*/
        this.valuePaint = new Paint();
        int valueColor = Color.parseColor("#666666");
        this.valuePaint.setTextSize(spToPx(context, 10f));
        this.valuePaint.setColor(valueColor);
        this.valuePaint.setAntiAlias(true);

        /*以下设置柱状图底部文字画笔*/
        this.labelPaint = new Paint();
        int labelColor = Color.parseColor("#333333");
        this.labelPaint.setTextSize(spToPx(context, 10f));
        this.labelPaint.setColor(labelColor);
        this.labelPaint.setAntiAlias(true);

        /*以下设置柱状图网格画笔*/
        this.gridPaint = new Paint();
        int gridColor = Color.parseColor("#ECECEC");
        this.gridPaint.setColor(gridColor);
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        // Dash lengths are 2.5dp on, 2.5dp off; the dashes only show because this paint strokes a
        // line.
        this.gridPaint.setStrokeWidth(lineWidth);
        // 虚线效果
        this.gridPaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(context, 2.5f), dpToPx(context, 2.5f)}, 0));

        /*以下设置柱状图基线画笔*/
        this.axisPaint = new Paint();
        int axisColor = Color.parseColor("#ECECEC");
        this.axisPaint.setColor(axisColor);
        this.axisPaint.setAntiAlias(true);
        // The axis is drawn as a filled rect lineWidth tall, not as a stroked line, so this stroke
        // width only matters if the paint is reused for lines.
        this.axisPaint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clears to white first, so the grid, bars and text drawn afterwards always sit on an
        // opaque background.
        canvas.drawColor(Color.WHITE);
        // Grid rows are painted before the bars, so bars cover the dashed lines they cross; the
        // last row becomes the solid axis.
        super.dispatchDraw(canvas);
        /*绘制网格网格*/
        for (int i = 0; i < gridRects.size(); i++) {
            // 虚线网格，最后一行画基线
            if (i < gridRects.size() - 1)
                canvas.drawLine(gridRects.get(i).left, gridRects.get(i).top, gridRects.get(i).right, gridRects.get(i).bottom, gridPaint);
            else
                canvas.drawRect(gridRects.get(i), axisPaint);
        }
        /*绘制柱状图条形*/
        for (int i = 0; i < barRects.size(); i++) {

            canvas.drawRect(barRects.get(i), barPaint);
        }

        // Rects exist only after a measure pass with an adapter; text drawing indexes barRects
        // with adapter positions, so both must come from the same count.
        if (adapter == null || barRects.size() <= 0)
            return;

        if (adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                double val=adapter.getValue(i);
                String valText;
                // When hasData() is true the value is shown as currency; otherwise it is a count,
                // abbreviated to units of 10000 once it reaches that size.
                if (adapter.hasData())
                    valText = "¥ "+formatValue(val);
                else {
                    if (val>=10000) {
                        // For example 123456.0 becomes "123456.0", then 12.3456, which is shown as
                        // "12.35笔".
                        valText=formatTenThousand(String.valueOf(val));

                    }else{
                        // The cast truncates toward zero, so 12.9 is shown as "12笔".
                        valText=(int)(val)+"笔";
                    }
                }


                // Both paints are changed on every item, so the else branch must restore the
                // default colours or one negative value would recolour the items after it.
                if(val<0){
                    valuePaint.setColor(Color.parseColor("#CFAA6F"));
                    labelPaint.setColor(Color.parseColor("#CFAA6F"));
                }else {
                    valuePaint.setColor(Color.parseColor("#666666"));
                    labelPaint.setColor(Color.parseColor("#333333"));
                }


                String labelText = adapter.getText(i);

                float offset = measureTextWidth(labelText, labelPaint) / 2f;

                // Centres the label under the bar; the y places the glyph top labelPadding below
                // the bottom of the axis line.
                float x = barRects.get(i).centerX() - offset;
                canvas.drawText(
                        labelText,
                        x, getAscent(labelPaint) + baselineY + lineWidth + labelPadding,
                        labelPaint);

                // 旋转一定的角度
                float startX = barRects.get(i).centerX() - measureTextWidth(valText, valuePaint)/2f;
                // Starts one font height plus the ascent above the bar top, then lifts further by
                // half the text width times asin(π/4), so the rotated text stays above the bar.
                float startY = barRects.get(i).top - lineWidth - getFontHeight(valuePaint) + getAscent(valuePaint)- (float)(measureTextWidth(valText, valuePaint) /2f*Math.asin(Math.PI/4));

                float centerX = barRects.get(i).centerX();
                float centerY =  barRects.get(i).top - lineWidth - getFontHeight(valuePaint)/2f + getAscent(valuePaint)- (float)(measureTextWidth(valText, valuePaint) /2f*Math.asin(Math.PI/4));

                canvas.save();
                Matrix matrix = new Matrix();
                // Rotates by -45 degrees (anticlockwise on screen) about a point half a font
                // height below startY, horizontally at the bar centre.
                matrix.setRotate(-45, centerX, centerY);
                // setMatrix replaces the canvas's whole matrix rather than combining with it; the
                // save/restore pair brings back the previous one for the next item.
                canvas.setMatrix(matrix);
                canvas.drawText(
                        valText,
                        startX,
                        startY,
                        valuePaint);
                canvas.restore();
            }
        }


    }

    /**
     * 控件尺寸
     * <p>
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();

        // Without an exact height the view becomes square: for example, wrap_content in a 1000 px
        // wide parent gives 1000 x 1000.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            measureHeight = parentWidth;
            setMeasuredDimension(parentWidth, measureHeight);
        }


        /**测量当前控件实际的宽高，以下暂时单独写出，仅是提醒，自己解耦*/
        int parentHeight = measureHeight;

        // With 1000 px width and 5 items, the bar width is 1000 / (5 + 4.8 + 4) = 72, the gap is
        // (1000 - 360) / (4 + 10/3) = 87 and offsetX is (1000 - 360 - 348) / 2 = 146.
        if(null!=adapter) {
            /*柱形宽度计算*/
            this.barWidth = (int) ((1f * parentWidth) / (adapter.getCount() + 1.2f * (adapter.getCount() - 1) + 4f));

            /*计算柱形图之间间隔*/
            this.barGap = (int) ((1f * parentWidth - adapter.getCount() * barWidth) / (adapter.getCount() - 1 + 10f / 3f));

            /*水平居中偏移*/
            this.offsetX = (int) (parentWidth - adapter.getCount() * barWidth - (adapter.getCount() - 1) * barGap) / 2;

            /*网格步长计算，这里设置底部文字距离底部为25dp*/
            gridStep = (int) (parentHeight - getRangeNum() * lineWidth - getTextHeight(labelPaint) - labelPadding - bottomPadding) / getRangeNum();

            /*Y轴高度计算*/
            baselineY = gridStep * getRangeNum() + (getRangeNum() - 1) * lineWidth;
            plotHeight = baselineY - gridStep - lineWidth;


            /*控件初始化时，根据基本数据，对图形进行绘制*/
            //重新计算时，清空原始数据
            barRects.clear();
            for (int i = 0; i < adapter.getCount(); i++) {

                int left = this.offsetX + i * (this.barGap + this.barWidth);
                int right = left + this.barWidth;

                // 计算当前的数据占总数据的百分比,可以参考该百分比进行颜色计算
                double percent = adapter.getValue(i) / maxValue;
                // Continuing that example, value 50 with max 200 gives 0.25 * 349 = 87, so the bar
                // top is 466 - 87 = 379.
                int top = (int) (plotHeight * percent);

                // Negative values are clamped to zero height, so their bar collapses onto the
                // baseline while the text still shows the sign.
                if (top < 0) {
                    top = 0;
                }
                top = baselineY - top;

                int bottom = baselineY;
                Rect barRect = new Rect(left, top, right, bottom);
                barRects.add(barRect);
            }

            /*计算网格布局*/
            gridRects.clear();
            for (int i = 0; i < getRangeNum(); i++) {
                int left = this.offsetX;
                // Rows start at 115, 232, 349 and 466 in that example, so the fourth row sits
                // exactly on baselineY and is drawn as the axis.
                int top = gridStep + (gridStep + lineWidth) * i;
                int right = parentWidth - left;
                int bottom = top + lineWidth;

                Rect gridRect = new Rect(left, top, right, bottom);
                gridRects.add(gridRect);
            }

        }

    }


    /**
     * 获取文字高度
     *
     * @param paint
     * @return
     */
    private int getTextHeight(Paint paint) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Uses integer metrics and so feeds the integer layout maths in onMeasure; getFontHeight
        // below is the float form used when drawing.
        return fontMetrics.bottom - fontMetrics.top;
    }

    /**
     * dip or dp 转为 px
     *
     * @param dipValue
     * @return
     */
    private int dpToPx(Context context, float dipValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating.
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dipValue, context
                        .getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * sp 转 px
     *
     * @param context
     * @param sp
     * @return
     */
    private float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context
                .getResources().getDisplayMetrics());

    }

    /**
     * 获取字体高度
     *
     * @param paint
     * @return
     */
    private float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    /**
     * 获取文字顶部偏移
     *
     * @param paint
     * @return
     */
    private float getAscent(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // FontMetrics.top is negative, so this is the positive distance from the text top to its
        // baseline; adding it to a top y gives the drawText baseline.
        return -fm.top;
    }

    /**
     * 计算文字尺寸
     *
     * @param text
     * @param paint
     * @return
     */
    private int measureTextWidth(String text, Paint paint) {
        int result = 0;
        // Sums each character's width separately; the compound += casts back to int after every
        // addition, so fractional widths are dropped per character.
        for (int i = 0; i < text.length(); i++) {
            char w = text.charAt(i);
            float[] measureWidth = new float[1];
            paint.getTextWidths(String.valueOf(w), measureWidth);
            result += measureWidth[0];
        }
        return result;
    }




    //默认格式化金额
    private String formatValue(double amount){
        // DecimalFormat rounds HALF_EVEN by default and always shows two decimals, so 3.5 becomes
        // "3.50".
        DecimalFormat df = new DecimalFormat("0.00");

        return df.format(amount);
    }


    /**
     * 默认格式化笔数（以万为单位），保留两位小数，四舍五入
     */
    private String formatTenThousand(String posCount) {
        BigDecimal originBigDecimal = new BigDecimal(posCount);
        // Dividing by a power of ten always terminates, so this exact divide cannot throw for lack
        // of a MathContext.
        BigDecimal afterBigDecimal = originBigDecimal.divide(new BigDecimal("10000"));

        DecimalFormat formater = new DecimalFormat("0.00");
        formater.setRoundingMode(RoundingMode.HALF_UP);
        return formater.format(afterBigDecimal)+"笔";
    }

    // 网格行数
    private int getRangeNum(){
        // Four grid rows: three dashed lines and the axis, which is also the divisor for gridStep.
        return 4;
    }
}
