/*
 * Maps the many method names that shop screens call onto three base footer operations. The
 * no-more, hide and finished names collapse the footer, and show expands it. The loading names
 * call setState(2), while reset and the stop names call setState(0).
 */
package com.pelvatix.shop.ui.view.refreshlist;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Footer of the shop lists: the order lists' footer under the names the shop screens call. No more
 * rows folds it away (the next refresh shows it again); reset puts back the "more" hint.
 */
public class XListViewFooter extends com.pelvatix.order.ui.view.refreshlist.XListViewFooter {
    public XListViewFooter(Context context) {
        super(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNoMore() { collapse(); }
    public void showNoMoreData() { collapse(); }
    public void setNoMore() { collapse(); }
    public void hide() { collapse(); }
    public void loadFinished() { collapse(); }
    public void onLoadFinished() { collapse(); }
    public void show() { expand(); }
    /**
     * Aliases of one operation are interchangeable, so change them together.
     */
    public void showLoading() { setState(2); }
    public void startLoading() { setState(2); }
    public void reset() { setState(0); }
    public void stopLoading() { setState(0); }
    public void stopLoadMore() { setState(0); }
}
