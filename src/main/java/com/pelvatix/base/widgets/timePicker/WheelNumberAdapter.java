/*
 * Supplies consecutive integers from minValue to maxValue to a wheel, as plain numbers or through
 * an optional format string.
 */
package com.pelvatix.base.widgets.timePicker;

public class WheelNumberAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;
    private String format;

    public WheelNumberAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public WheelNumberAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    @Override
    public int getCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaxLength() {
        // For -5 to 12 the widest value, 12, has 2 digits; the minus sign adds 1, giving 3. A
        // format adds its full length.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int result = Integer.toString(max).length();
        if (format != null) {
            result += format.length();
        }
        if (minValue < 0) {
            result++;
        }
        return result;
    }

    @Override
    public String getItem(int index) {
        // Index 10 over 1990 to 2100 gives "2000"; an index outside the range returns null.
        if (index >= 0 && index < 0 + getCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }
}
