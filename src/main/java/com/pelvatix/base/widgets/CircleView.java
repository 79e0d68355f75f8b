/*
 * Draws a donut chart with leader lines and two-line labels from a ChartAdapter's weights, colours
 * and texts. setAdapter turns the weights into fractions of their total and asks for a new layout.
 * onMeasure then works out the centre, outer and inner radius and, for each slice, its arc angles,
 * an anchor dot just outside the ring, a bent leader line and a label box at the left or right
 * padding edge; it also grows the measured height when labels stick out past the square.
 * dispatchDraw shifts down by offsetY, paints the arcs with the inner circle clipped out, then
 * draws the lines, dots and labels. The per-slice lists are cleared and refilled only in
 * onMeasure, so drawing relies on a measure pass after each adapter change.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pelvatix.base.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CircleView extends View {

    private Paint arcPaint;
    private Paint centerPaint;
    private Paint textPaint;
    private Paint linePaint;
    private ChartAdapter adapter;
    /**
     * Square around the outer circle, passed to drawArc.
     */
    private RectF bounds = new RectF();
    /**
     * labelRects, linePaths, anchorPoints and arcAngles are parallel lists: index i belongs to
     * adapter position i.
     */
    private List<RectF> labelRects = new ArrayList<>();
    private List<Path> linePaths = new ArrayList<>();
    private List<PointF> anchorPoints = new ArrayList<>();
    /**
     * Each entry is {start angle, sweep} in degrees, using the Canvas convention of 0 at three
     * o'clock, increasing clockwise.
     */
    private List<Float[]> arcAngles = new ArrayList<>();
    private int centerX;
    private int centerY;
    private int radius;
    /**
     * Each slice's share of the summed weights; the default {1f} stands for one whole circle.
     */
    private float[] percentages;
    /**
     * Downward shift applied in dispatchDraw so that labels placed above the top padding stay
     * visible.
     */
    private int offsetY;
    private int margin;
    private int pointRadius;
    private int lineWidth;
    /**
     * Minimum vertical rise or drop of a leader line's bend away from its anchor.
     */
    private int heightDiff;
    private Context context;
    /**
     * Inner circle cut out of the arcs to form the donut hole.
     */
    private Path clipPath;
    private int innerRadius;// 内部空心圆半径
    private float radiusWeight;// 外圆直径占view内容宽度（去掉左右内边距）的比例
    private float insideRadiusWeight;// 内部空心圆占，外部圆半径的比例 inner radius = arc radius * insideRadiusWeight
    private int coincideMargin;// 线路重合的间距

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView, defStyleAttr, defStyleAttr);
        margin = a.getDimensionPixelSize(R.styleable.CircleView_cv_polyline_magin, dpToPxInt(context, 15));
        pointRadius = a.getDimensionPixelSize(R.styleable.CircleView_cv_polyline_point_radius, dpToPxInt(context, 3));
        lineWidth = a.getDimensionPixelSize(R.styleable.CircleView_cv_polyline_width, dpToPxInt(context, 1.5f));
        heightDiff = a.getDimensionPixelSize(R.styleable.CircleView_cv_polyline_height_diff, dpToPxInt(context, 10));
        radiusWeight = a.getFloat(R.styleable.CircleView_cv_circle_radius_weight, 0.5f);
        // Values outside the range fall back to the default rather than being clamped, so 0.9
        // becomes 0.5.
        if (radiusWeight < 0.2f || radiusWeight > 0.8f) {
            radiusWeight = 0.5f;
        }
        insideRadiusWeight = a.getFloat(R.styleable.CircleView_cv_circle_inside_radius_weight, 0.55f);
        // 0 gives an empty clip circle and a full pie; 1 clips the whole disc, so no arcs show.
        if (insideRadiusWeight < 0.0f || insideRadiusWeight > 1.0f){
            insideRadiusWeight = 0.55f;
        }
        coincideMargin = a.getDimensionPixelSize(R.styleable.CircleView_cv_coincide_magin, dpToPxInt(context, 2));
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Placeholder adapter with count 0, so measuring and drawing take their empty branches
        // until setAdapter is called; the view then shows a plain grey disc.
        adapter = new ChartAdapter() {
            @Override
            public float getWeight(int position) {
                return 0;
            }

            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public int getColor(int position) {
                return 0;
            }

            @Override
            public String getText(int position) {
                return null;
            }

            @Override
            public String getLabel(int position) {
                return null;
            }
        };
        percentages = new float[]{1f};

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);

        centerPaint = new Paint();
        centerPaint.setColor(Color.WHITE);
        centerPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // Uses lineWidth, which the constructor has already read, so init has to run after the
        // attributes are loaded.
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        clipPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is used; the height follows from it, and centerY = size/2 puts the
        // circle in the top square. Example: width 400 with 20 px padding on each side, weight 0.5
        // and inside weight 0.55 gives radius (360*0.5/2)=90 and innerRadius (int)49.5=49.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        centerX = centerY = size / 2;
        radius = (int) ((size - getPaddingLeft() - getPaddingRight()) * radiusWeight / 2);
        innerRadius = (int) (radius * insideRadiusWeight);

        // Rebuilt on each measure, because the centre and inner radius depend on the size.
        clipPath.reset();
        clipPath.addCircle(centerX, centerY, innerRadius, Path.Direction.CCW);
        bounds.set((centerX - radius), (centerY - radius), (centerX + radius), (centerY + radius));

        arcAngles.clear();
        labelRects.clear();
        anchorPoints.clear();
        linePaths.clear();

        // 270 is twelve o'clock in Canvas angles, so slices start at the top and run clockwise.
        float baseAngle = 270;
        float labelSum = 0;
        int position = -1;
        int preLabelTop = 0;
        int preLabelBottom = 0;
        if (adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Float[] angles = new Float[2];
                angles[0] = baseAngle;
                // Needs percentages to have an entry for each adapter item; setAdapter sizes it to
                // getCount().
                angles[1] = percentages[i] * 360f;
                arcAngles.add(angles);
                // Middle angle of the slice, wrapped into 0–360: a 25% slice starting at 270
                // sweeps 90, giving 315.
                float anchorAngle = baseAngle + angles[1] / 2;
                baseAngle += angles[1];
                if (anchorAngle > 360) {
                    anchorAngle -= 360;
                }
                float startX;
                float startY;
                // The four branches put the anchor on the ray at anchorAngle, at distance
                // radius+margin, with y growing downward; for 315 the last branch gives x = cx +
                // sin45·R and y = cy − sin45·R, up and to the right.
                if (anchorAngle <= 90) {
                    startX = (float) (centerX + Math.sin(degreesToRadians(90 - anchorAngle)) * (radius + margin));
                    startY = (float) (centerY + Math.sin(degreesToRadians(anchorAngle)) * (radius + margin));
                } else if (anchorAngle <= 180) {
                    startX = (float) (centerX - Math.sin(degreesToRadians(anchorAngle - 90)) * (radius + margin));
                    startY = (float) (centerY + Math.sin(degreesToRadians(180f - anchorAngle)) * (radius + margin));
                } else if (anchorAngle <= 270) {
                    startX = (float) (centerX - Math.sin(degreesToRadians(270f - anchorAngle)) * (radius + margin));
                    startY = (float) (centerY - Math.sin(degreesToRadians(anchorAngle - 180)) * (radius + margin));
                } else {
                    startX = (float) (centerX + Math.sin(degreesToRadians(anchorAngle - 270)) * (radius + margin));
                    startY = (float) (centerY - Math.sin(degreesToRadians(360 - anchorAngle)) * (radius + margin));
                }
                PointF anchorPoint = new PointF();
                anchorPoint.set(startX, startY);
                anchorPoints.add(anchorPoint);

                // labelAngle is measured from twelve o'clock (labelSum starts at 0), not in Canvas
                // angles: 0–90 is top-right, 90–180 bottom-right, 180–270 bottom-left, and the
                // rest top-left; a first 25% slice gives 45, quadrant 0.
                float labelAngle = angles[1] / 2 + labelSum;
                labelSum += angles[1];
                // 按标签所在象限确定折线终点的横坐标，换象限时重置上一个标签的位置
                float endX;
                if (labelAngle <= 90) {
                    if (position != 0) {
                        preLabelTop = 0;
                        preLabelBottom = 0;
                    }
                    endX = size - getPaddingRight();
                    position = 0;
                } else if (labelAngle <= 180) {
                    if (position != 1) {
                        preLabelTop = 0;
                        preLabelBottom = 0;
                    }
                    endX = size - getPaddingRight();
                    position = 1;
                } else if (labelAngle < 270) {
                    if (position != 2) {
                        preLabelTop = 0;
                        preLabelBottom = 0;
                    }
                    endX = getPaddingLeft();
                    position = 2;
                } else {
                    if (position != 3) {
                        preLabelTop = 0;
                        preLabelBottom = 0;
                    }
                    endX = getPaddingLeft();
                    position = 3;
                }
                float qx;
                float qy;
                // Label block height: the text line plus the percent line plus a lineWidth gap.
                int h = fontHeight(textPaint) + fontHeight(arcPaint) + lineWidth;
                String label = adapter.getText(i);
                if (TextUtils.isEmpty(label)) {
                    label = "";
                }
                int labelWidth = measureTextWidth(label, textPaint);
                String subLabel = adapter.getLabel(i);
                if (TextUtils.isEmpty(subLabel)) {
                    // When no sub-label is given, it shows the share with two decimals, for
                    // example 0.25 becomes "25.00%".
                    subLabel = formatPercent(percentages[i] * 100) + "%";
                }
                labelWidth = labelWidth > measureTextWidth(subLabel, arcPaint) ? labelWidth : measureTextWidth(subLabel, arcPaint);
                int markSumX = 0;
                // Boxes left of centre start at the left padding; the others end at the right
                // padding edge.
                if (startX < centerX) {
                    markSumX = getPaddingLeft();
                } else {
                    markSumX = size - getPaddingRight() - labelWidth;
                }
                int heightSpace;
                // Top and bottom differ only when an earlier label in the same quadrant exists,
                // since a reset sets both to 0. The new bend is then placed so its box sits
                // coincideMargin beyond that label: above it in the top quadrants, below it in the
                // bottom ones. Each inner if reduces to heightSpace < heightDiff, so the offset is
                // never less than heightDiff. Example for quadrant 1: previous bottom 300, margin
                // 5, h 30, startY 280 gives 300+5+15−280=40.
                if (preLabelTop != preLabelBottom) {
                    if (position == 0) {
                        heightSpace = (int) (startY - (preLabelTop - coincideMargin - h / 2));
                        if (startY - heightSpace > startY - heightDiff) {
                            heightSpace = heightDiff;
                        }
                    } else if (position == 1) {
                        heightSpace = (int) (preLabelBottom + coincideMargin + h / 2 - startY);
                        if (heightSpace + startY < heightDiff + startY) {
                            heightSpace = heightDiff;
                        }
                    } else if (position == 2) {
                        heightSpace = (int) (preLabelBottom + coincideMargin + h / 2 - startY);
                        if (heightSpace + startY < heightDiff + startY) {
                            heightSpace = heightDiff;
                        }
                    } else {
                        heightSpace = (int) (startY - (preLabelTop - coincideMargin - h / 2));
                        if (startY - heightSpace > startY - heightDiff) {
                            heightSpace = heightDiff;
                        }
                    }
                } else {
                    heightSpace = heightDiff;
                }

                // 折线拐点的纵坐标和标签的顶部
                int markSumY;
                float turnY;
                // Above centre the bend rises by heightSpace, exactly at centre there is no bend,
                // and below centre it drops; the label box is centred vertically on turnY.
                if ((int) startY < centerY) {
                    turnY = startY - heightSpace;
                    markSumY = (int) (turnY - h / 2);
                } else if ((int) startY <= centerY) {
                    markSumY = (int) (startY - h / 2);
                    turnY = startY;
                } else {
                    turnY = heightSpace + startY;
                    markSumY = (int) (turnY - h / 2);
                }

                // In every quadrant qx moves the bend outward, toward the label's side, by an
                // amount scaled by heightSpace; qy matches turnY except when the anchor sits on
                // the centre line.
                if (position == 0) {
                    qx = (float) (startX + Math.atan(degreesToRadians(90f - labelAngle)) * heightSpace);
                    qy = ((int) startY != centerY) ? startY - heightSpace : startY;
                } else if (position == 1) {
                    qx = (float) (startX + Math.tan(degreesToRadians(180f - labelAngle)) * heightSpace);
                    qy = ((int) startY == centerY) ? startY : startY + heightSpace;
                } else if (position == 2) {
                    qx = (float) (startX - Math.tan(degreesToRadians(labelAngle - 180f)) * heightSpace);
                    qy = ((int) startY == centerY) ? startY : startY + heightSpace;
                } else {
                    qx = (float) (startX - Math.atan(degreesToRadians(labelAngle - 270f)) * heightSpace);
                    qy = ((int) startY == centerY) ? startY : startY - heightSpace;
                }
                // Remembered so that the next label in the same quadrant can stack against this
                // box.
                preLabelTop = markSumY;
                preLabelBottom = markSumY + h;
                RectF labelRect = new RectF();
                labelRect.set(markSumX, markSumY, markSumX + labelWidth, markSumY + h);
                labelRects.add(labelRect);

                // Leader path: anchor, then the bend, then the padding edge on the label's side.
                Path linePath = new Path();
                linePath.moveTo(startX, startY);
                linePath.lineTo(qx, turnY);
                linePath.lineTo(endX, qy);
                linePaths.add(linePath);
            }
        }

        // Finds the smallest label top (minus top padding) and the largest bottom (plus bottom
        // padding), both starting from 0 and rounded half away from zero. Example with no padding
        // and size 400: top −20 and bottom 410 give a span of 430, so the height becomes 430 and
        // offsetY 20.
        offsetY = 0;
        int scrollXSum = 0;
        int scrollYSum = 0;
        if (labelRects.size() > 0) {
            for (int i = 0; i < labelRects.size(); i++) {
                float scrollXTemp = labelRects.get(i).top - getPaddingTop();
                scrollXSum = scrollXTemp < scrollXSum ? (int) (scrollXTemp >= 0 ? scrollXTemp + 0.5f : scrollXTemp - 0.5f) : scrollXSum;
                float scrollYTemp = labelRects.get(i).bottom + getPaddingBottom();
                scrollYSum = scrollYTemp > scrollYSum ? (int) (scrollYTemp >= 0 ? scrollYTemp + 0.5f : scrollYTemp - 0.5f) : scrollYSum;
            }
            int scrollY = scrollYSum - scrollXSum;
            scrollY = scrollY > size ? scrollY - size : 0;
            if (scrollXSum < 0) {
                offsetY = Math.abs(scrollXSum);
            }
            setMeasuredDimension(size, size + scrollY);
        } else {
            setMeasuredDimension(size, size);
        }
    }

    private static int dpToPxInt(Context context, float dpValue) {
        // Rounds by adding 0.5: 1.5dp at density 3 gives 4.5+0.5, which is 5.
        return (int) (dpToPx(context, dpValue) + 0.5f);
    }

    private static float dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shift is not undone and applies to everything drawn below, matching the offsetY
        // worked out in onMeasure.
        canvas.translate(0,offsetY);

        // A white disc of the full radius is drawn first; with the DIFFERENCE clip below, the arcs
        // form a ring and the white shows through the hole.
        canvas.drawCircle(centerX, centerY, radius, centerPaint);
        canvas.save();
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        // The arcAngles check covers drawing before a measure has filled the lists; the loop also
        // relies on arcAngles having getCount() entries.
        if (adapter.getCount() > 0 && arcAngles.size() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Float[] angles = arcAngles.get(i);
                arcPaint.setColor(adapter.getColor(i));
                canvas.drawArc(bounds, angles[0], angles[1], true, arcPaint);
            }
        } else {
            arcPaint.setColor(Color.parseColor("#F4F4F4"));
            canvas.drawArc(bounds, 0, 360f, true, arcPaint);
        }
        // Drops the hole clip before the leader lines and labels are drawn.
        canvas.restore();
        if (adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Reset on every pass, because the sub-label step below sets arcPaint to dark grey
                // bold.
                arcPaint.setColor(adapter.getColor(i));
                linePaint.setColor(adapter.getColor(i));
                canvas.drawPath(linePaths.get(i), linePaint);
                canvas.drawCircle(anchorPoints.get(i).x, anchorPoints.get(i).y, pointRadius, arcPaint);
                RectF labelRect = labelRects.get(i);
                String label = adapter.getText(i);
                // The sub-label is drawn only when the main text is non-empty, even though
                // onMeasure sized the box for both lines.
                if (!TextUtils.isEmpty(label)) {
                    float ltX = labelRect.left;
                    // Labels right of centre are right-aligned inside their box by subtracting
                    // their measured width.
                    if (ltX > centerX){
                        ltX = labelRect.right - measureTextWidth(label, textPaint);
                    }
                    canvas.drawText(label, ltX,
                            labelRect.top + fontAscent(textPaint), textPaint);
                    String subLabel = adapter.getLabel(i);
                    if (TextUtils.isEmpty(subLabel)) {
                        subLabel = formatPercent(percentages[i] * 100) + "%";
                    }
                    float ltY = labelRect.left;
                    if (ltY > centerX){
                        ltY = labelRect.right - measureTextWidth(subLabel, arcPaint);
                    }
                    // Second baseline: below the first line's full height plus the lineWidth gap,
                    // matching h in onMeasure.
                    float subLabelY = labelRect.top + textHeight(textPaint) + lineWidth + fontAscent(arcPaint);
                    // The bold typeface stays on arcPaint afterwards, so later
                    // fontHeight(arcPaint) calls in onMeasure use bold metrics.
                    arcPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    arcPaint.setColor(Color.parseColor("#333333"));
                    canvas.drawText(subLabel, ltY, subLabelY, arcPaint);
                }
            }
        }
    }

    private float fontAscent(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // FontMetrics.top is negative, so this gives the distance from the baseline up to the top.
        return -fm.top;
    }

    private int fontHeight(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.bottom - fm.top;
    }

    private float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    private int measureTextWidth(String text, Paint paint) {
        // Adds up the widths of single characters measured one at a time; += on an int truncates
        // the running total after each character.
        int count = text.length();
        int width = 0;
        for (int i = 0; i < count; i++) {
            char indexChar = text.charAt(i);
            float[] widths = new float[1];
            String subText = String.valueOf(indexChar);
            paint.getTextWidths(subText, widths);
            width += widths[0];
        }
        return width;
    }

    private float spToPx(Context context, float spValue) {
        return context.getResources().getDisplayMetrics().scaledDensity * spValue;
    }

    private String formatPercent(double d) {
        // DecimalFormat rounds half-even by default and always keeps two decimals.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

    /**
     * 角度转弧度
     */
    private float degreesToRadians(float angle) {
        return (float) (Math.PI / 180 * angle);
    }

    public ChartAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ChartAdapter adapter) {
        this.adapter = adapter;
        // Text sizes are set only here, so measuring before setAdapter uses the default paint
        // sizes.
        arcPaint.setTextSize(spToPx(context, 10));
        textPaint.setTextSize(spToPx(context, 10));
        textPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setColor(Color.WHITE);
        // With a count of zero, the adapter is stored but no layout or redraw is requested.
        if (adapter.getCount() > 0) {
            float valueSum = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                float value = adapter.getWeight(i);
                valueSum += value;
            }
            percentages = new float[adapter.getCount()];
            for (int i = 0; i < adapter.getCount(); i++) {
                float value = adapter.getWeight(i);
                // Each share is weight divided by total: weights 1, 1, 2 give 0.25, 0.25, 0.5,
                // which become sweeps of 90, 90 and 180.
                percentages[i] = value / valueSum;
            }
            requestLayout();
            invalidate();
        }
    }

}
