/*
 * Abstract source of line-chart points: a count and an entry for each index. Its two formatters
 * can be overridden to change a point's date text and the numbers on the value axis.
 */
package com.pelvatix.base.widgets.lineChart;

/**
 * Points of a line chart by index, with the texts the chart shows for a point's date and for a
 * value on the value axis.
 */
public abstract class ChartAdapter {
    public abstract int getCount();

    public abstract LineChartEntry getItem(int position);

    /** Date text of a point; by default its date. */
    public String formatLabel(LineChartEntry entry) {
        return entry.getDate();
    }

    /** Text of a value on the value axis; by default the number itself. */
    public String formatValue(int value) {
        // 1200 gives "1200".
        return String.valueOf(value);
    }
}
