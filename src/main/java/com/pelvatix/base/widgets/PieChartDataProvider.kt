/*
 * Adapts a list of PieChartEntry slices to the chart's per-index getters. Each getter looks up the
 * entry at that index and returns one of its fields.
 */
package com.pelvatix.base.widgets

/**
 * Slices for a [CircleView], as entries; the chart reads each slice's value, colour, label and
 * second line from them.
 */
abstract class PieChartDataProvider : ChartAdapter {
    abstract fun getItem(position: Int): PieChartEntry

    /** Where a subclass would have the first slice start, in degrees. */
    open val suggestStartAngle: Int = 0

    /**
     * The Int value is widened to Float, so 12 becomes 12.0f.
     */
    override fun getWeight(index: Int) = getItem(index).value.toFloat()
    override fun getColor(index: Int) = getItem(index).color
    override fun getText(index: Int) = getItem(index).name
    override fun getLabel(index: Int) = getItem(index).ratio
}
