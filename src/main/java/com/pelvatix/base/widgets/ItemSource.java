package com.pelvatix.base.widgets;

public interface ItemSource {

    int getCount();

    String getText(int p0);

    /**
     * Returns a boxed Double, so callers must allow for null.
     */
    Double getValue(int p0);

    boolean hasData();

}
