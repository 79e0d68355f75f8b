/*
 * Wheel adapter over an inclusive int range, mapping index i to minValue plus i, formatted through
 * an optional String.format pattern.
 */
package com.pelvatix.base.widgets.newtimepicker.widget;

public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;

    private int maxValue;

    /**
     * The format ， 数据显示的字符串常量
     */
    private String format;

    /**
     * Constructor
     *
     * @param minValue 显示的最小值
     * @param maxValue 显示的最大值
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param minValue 显示的最小值
     * @param maxValue 显示的最大值
     * @param format   数据显示的格式字符串，可为 null
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Inclusive count, so 1..12 gives 12.
        return maxValue - minValue + 1;
    }

    /**
     * 下标越界时返回 null
     */
    @Override
    public String getItem(int index) {
        // Out-of-range indexes return null.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // Estimated width: digits of the larger absolute bound, plus the format string's length,
        // plus one for a minus sign; -5..10 gives 2 + 0 + 1 = 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));

        String format = this.format != null ? this.format : "";
        int maxLen = Integer.toString(max).length() + format.length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
