/*
 * DragSortCallback calls onItemSelected as a drag starts and onItemClear after its clearView.
 */
package com.pelvatix.base.ui.widget.a

/**
 * A row holder told when a drag picks it up (selected) and when the drag ends (clear).
 */
interface ItemStateListener {
    fun onItemSelected()

    fun onItemClear()
}
