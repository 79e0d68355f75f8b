/*
 * Group-click listener that always returns false, so ExpandableListView keeps its default
 * expand/collapse on tap.
 */
package com.pelvatix.base.widgets

import android.view.View
import android.widget.ExpandableListView

class NoOpGroupClickListener : ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
        return false
    }
}
