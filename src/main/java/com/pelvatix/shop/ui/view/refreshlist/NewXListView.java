/*
 * Adds no behaviour. Each constructor passes straight to XListView, so the shop footer and the
 * listener adapter apply unchanged.
 */
package com.pelvatix.shop.ui.view.refreshlist;

import android.content.Context;
import android.util.AttributeSet;

/** The shop pull-to-refresh list under the name the newer drag list extends. */
public class NewXListView extends XListView {
    public NewXListView(Context context) {
        super(context);
    }

    public NewXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
