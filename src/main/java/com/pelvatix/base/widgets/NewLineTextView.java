/*
 * Draws a string wrapped to the view width with a fixed gap between lines, and sets its own height
 * to fit. Attributes are read once in the constructor and copied into a single Paint, so text size
 * and color stay fixed after that. onMeasure stores the width that both getViewHeight and
 * drawLines wrap against. Those two methods repeat the same wrapping loop, so their rules must
 * stay identical or the drawn lines will not match the measured height.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelvatix.base.R;
import com.pelvatix.base.util2.DensityUtil;

public class NewLineTextView extends View{

    private int measuredWidth = 0;
    private int measuredHeight = 0;
    private String textColor = "#444444";
    private int textSize = 60;
    private String text = "测试的文字信息";
    private Paint paint;
    private Paint.FontMetricsInt fontMetrics;
    /**
     * Height of one line in pixels, bottom minus top of the font metrics; top -60 and bottom 16
     * give 76.
     */
    private int lineHeight;
    /**
     * Extra pixels between lines, read as a plain integer attribute with no density conversion.
     */
    private float  lineSpacing;
    /**
     * Width left for text after horizontal padding. It is set only in onMeasure, so it is 0 until
     * the first measure pass.
     */
    private int textWidth;
    private int paddingLeft,paddingRight,paddingTop,paddingBottom;


    public NewLineTextView(Context context) {
        this(context,null);
    }

    public NewLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NewLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaint, which copies the text size and color into the
        // paint.
        readAttributes(context,attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // makes the constructor fail.
        paint.setColor(Color.parseColor(textColor));
        paint.setTextAlign(Paint.Align.LEFT);
        fontMetrics = paint.getFontMetricsInt();
        lineHeight = Math.abs(fontMetrics.top - fontMetrics.bottom);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NewLineTextView);
        paddingLeft = array.getDimensionPixelSize(R.styleable.NewLineTextView_paddingLeft,0);
        paddingRight = array.getDimensionPixelSize(R.styleable.NewLineTextView_paddingRight,0);
        paddingTop = array.getDimensionPixelSize(R.styleable.NewLineTextView_paddingTop,0);
        paddingBottom = array.getDimensionPixelSize(R.styleable.NewLineTextView_paddingBottom,0);
        text = array.getString(R.styleable.NewLineTextView_text);
        if (text == null) {
            text = "";
        }
        textColor = array.getString(R.styleable.NewLineTextView_NewLineTextColor);
        if (textColor == null) {
            textColor = "#444444";
        }
        // The default is 15dp converted to pixels; initPaint uses the value directly as a pixel
        // size.
        textSize = array.getDimensionPixelSize(R.styleable.NewLineTextView_NewLineTextSize, DensityUtil.dp2px(context, 15f));
        lineSpacing = array.getInteger(R.styleable.NewLineTextView_NewlineSpacing, 20);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            drawLines(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure settles the width from the spec. The height it picks is then replaced,
        // so any height the parent asks for is ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            measuredWidth = getMeasuredWidth();
            textWidth = measuredWidth - paddingLeft - paddingRight;
            measuredHeight = (int) getViewHeight();
            setMeasuredDimension(measuredWidth, measuredHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //计算文字高度
    private float getViewHeight() {
        char[] texts = text.toCharArray();
        StringBuilder line = new StringBuilder();
        float xAxisDelta = 0;
        int lineCount = 0;
        for (int i = 0; i < texts.length; i++) {
            // This local hides the field, so the field is reached as this.textWidth.
            float textWidth = paint.measureText("" +
                    texts[i]);
            xAxisDelta += textWidth;
            if (xAxisDelta <= this.textWidth) {
                line.append(texts[i]);
            } else {
                lineCount += 1;
                line = new StringBuilder();
                line.append(texts[i]);
                xAxisDelta = 0;
                xAxisDelta += textWidth;
            }
        }
        // Counts the last line, which is still open; empty text leaves lineCount at 0.
        if (line.toString().length() != 0) {
            lineCount += 1;
        }
        // For example, 3 lines, lineHeight 72, lineSpacing 20 and padding 10 top and bottom give
        // 3*72 + 2*20 + 20 = 276; no text gives just the padding.
        return lineHeight * lineCount + Math.max(lineCount - 1, 0) * lineSpacing + paddingBottom + paddingTop;
    }

    private void drawLines(Canvas canvas) {
        char[] texts = text.toCharArray();
        float xAxisDelta = 0;
        // Baseline of the first line. With top -60 and bottom 16 (lineHeight 76) this is
        // paddingTop + 38 + 38 - 16 = paddingTop + 60, which puts the glyph tops at the top
        // padding.
        float yAxisDelta = 0 + paddingTop + lineHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            float textWidth = paint.measureText("" +
                    texts[i]);
            xAxisDelta += textWidth;

            if (xAxisDelta <= this.textWidth) {
                line.append(texts[i]);
            } else {
                // The finished line is drawn before the character that overflowed starts the next
                // one, and the baseline then moves down by lineHeight plus lineSpacing.
                canvas.drawText(line.toString(), 0 +paddingLeft, yAxisDelta, paint);
                yAxisDelta += lineHeight + lineSpacing;
                line = new StringBuilder();
                line.append(texts[i]);
                xAxisDelta = 0;
                xAxisDelta += textWidth;
            }
        }
        // Draws the last line, which the loop never flushes.
        if (line.toString().length() > 0) {
            canvas.drawText(line.toString(), 0 + paddingLeft, yAxisDelta, paint);
        }
    }

    public String getText() { return text; }

    //更新view
    public void setText(String text) {
        // The height follows the number of wrapped lines, so the view is measured again.
        this.text = text;
        requestLayout();
        invalidate();
    }
}
