/*
 * Indexed source of item labels and numeric values, with count and emptiness checks.
 */
package com.pelvatix.base.widgets;

public interface ItemSource {

    int getCount();

    String getText(int index);

    Double getValue(int index);

    boolean hasData();

}
