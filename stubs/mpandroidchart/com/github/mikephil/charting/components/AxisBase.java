// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting): the settings of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected int axisLineColor = Color.GRAY;
    protected float axisLineWidth = 1f;
    protected float gridLineWidth = 1f;
    protected float[] gridDash;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected float granularity = 1f;
    protected float axisMinimum;
    protected boolean granularityEnabled;
    protected ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    /** Grid lines drawn dashed: dashes of lineLength, gaps of spaceLength, starting at phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setLabelCount(int count, boolean force) {
        // Stored as given, while the library clamps the count to between 2 and 25.
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setGranularity(float granularity) {
        // This does not turn granularity on here, while the library's setGranularity also enables
        // it.
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
