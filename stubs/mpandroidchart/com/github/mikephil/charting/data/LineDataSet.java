// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting): the entries, label and line,
// fill and highlight settings of one line.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> values;
    private final String label;
    private int color = Color.BLACK;
    /**
     * The default is 1 here, while the library's default is 2.5.
     */
    private float lineWidth = 1f;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean drawFilled;
    private int fillColor = Color.BLACK;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.BLACK;
    private boolean drawHorizontalHighlightIndicator = true;
    private boolean drawVerticalHighlightIndicator = true;
    private Mode mode = Mode.LINEAR;

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float width) {
        // Stored as given, while the library caps it at 10 and converts it from dp to pixels.
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlightIndicator = enabled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
