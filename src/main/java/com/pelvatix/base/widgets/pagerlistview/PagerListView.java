package com.pelvatix.base.widgets.pagerlistview;

import android.content.Context;
import android.util.AttributeSet;

/** The paged list under the name the employee list's layout uses. */
public class PagerListView extends BasePageListView {
    public PagerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
