package com.pelvatix.base.widgets;

/**
 * Supplies chart entries by index, from 0 to getCount() minus one.
 */
public interface ChartAdapter {

    public int getCount();

    public int getColor(int index);

    /** Main text of an entry (its name). */
    public String getText(int index);

    /** Second line of an entry (its count or amount; empty shows the share in percent). */
    public String getLabel(int index);

    public float getWeight(int index);

}
