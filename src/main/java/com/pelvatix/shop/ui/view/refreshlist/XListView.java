/*
 * Extends the order module's pull-to-refresh list. createFooter swaps in the shop footer, and
 * setXListViewListener adapts the shop listener interface to the order module's one. Because
 * createFooter here always returns the shop XListViewFooter, the downcast in onLoadMore holds for
 * footers this list created.
 */
package com.pelvatix.shop.ui.view.refreshlist;

import android.content.Context;
import android.util.AttributeSet;

/** The order lists' pull-to-refresh list, handing the shop footer to the shop screens' listener. */
public class XListView extends com.pelvatix.order.ui.view.refreshlist.XListView {
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore(XListViewFooter footer);
    }

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected com.pelvatix.order.ui.view.refreshlist.XListViewFooter createFooter(Context context) {
        return new XListViewFooter(context);
    }

    /**
     * l must be non-null, because it is captured and called directly on every refresh and load.
     */
    public void setXListViewListener(final XListViewListener l) {
        super.setXListViewListener(new com.pelvatix.order.ui.view.refreshlist.XListView.XListViewListener() {
            public void onRefresh() {
                l.onRefresh();
            }

            public void onLoadMore(com.pelvatix.order.ui.view.refreshlist.XListViewFooter footer) {
                l.onLoadMore((XListViewFooter) footer);
            }
        });
    }
}
