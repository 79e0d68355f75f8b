/*
 * Extends MPAndroidChart's LineChart with three marker fields that the setters only store; setting
 * one triggers no redraw.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Line chart that also holds the three markers shown at the highlighted value: the value details
 * above it, the line through its position and the dot on it.
 */
public class MyLineChart extends LineChart {
    /**
     * Each stays null until its setter is called.
     */
    private DetailsMarkerView detailsMarkerView;
    private PositionMarker positionMarker;
    private RoundMarker roundMarker;

    /**
     * Only the XML-inflation constructor is declared.
     */
    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetailsMarkerView(DetailsMarkerView detailsMarkerView) {
        this.detailsMarkerView = detailsMarkerView;
    }

    public void setPositionMarker(PositionMarker positionMarker) {
        this.positionMarker = positionMarker;
    }

    public void setRoundMarker(RoundMarker roundMarker) {
        this.roundMarker = roundMarker;
    }
}
