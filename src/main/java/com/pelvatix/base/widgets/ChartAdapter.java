package com.pelvatix.base.widgets;

/**
 * Supplies chart entries by index, from 0 to getCount() minus one.
 */
public interface ChartAdapter {

    public int getCount();

    public int getColor(int index);

    public String getLabel(int index);

    public String getSubLabel(int index);

    public float getValue(int index);

}
