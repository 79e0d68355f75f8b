package com.pelvatix.order.presentation.adapter

/**
 * An adapter whose selected row CustomRecyclerView draws on top; -1 when none is selected.
 */
interface SelectedPositionAdapter {
    val selectedPosition: Int
}
