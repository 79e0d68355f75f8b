/*
 * Child-click listener that always returns false, so ExpandableListView treats every child click
 * as unhandled.
 */
package com.pelvatix.base.widgets

import android.view.View
import android.widget.ExpandableListView

class NoOpChildClickListener : ExpandableListView.OnChildClickListener {
    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long,
    ): Boolean {
        return false
    }
}
