/*
 * DragSortCallback calls this for each step of a drag, passing adapter positions.
 */
package com.pelvatix.base.ui.widget.a

/**
 * An adapter whose rows can be dragged to another place: moves the row and tells the list.
 */
interface OnItemMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
