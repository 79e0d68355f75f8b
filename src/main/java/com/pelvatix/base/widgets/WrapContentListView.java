/*
 * Subclass of MyListView with only the attribute constructor, so layouts can inflate it under this
 * name.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvatix.base.ui.widget.MyListView;

/** The all-rows-tall list (MyListView) under the name the list rows' layouts use. */
public class WrapContentListView extends MyListView {
    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
