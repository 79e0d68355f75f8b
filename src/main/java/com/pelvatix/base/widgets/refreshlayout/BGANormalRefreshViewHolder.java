/*
 * Adds nothing to RefreshViewHolder: the same text header, and the footer when loading more is on,
 * under this name.
 */
package com.pelvatix.base.widgets.refreshlayout;

import android.content.Context;

/** The plain text refresh header and load-more footer. */
public class BGANormalRefreshViewHolder extends RefreshViewHolder {
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
