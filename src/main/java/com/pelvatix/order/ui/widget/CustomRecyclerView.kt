/*
 * Draws the child at the adapter's selected position after all others so it renders on top. onDraw
 * reads selectedPosition before super.onDraw, and the drawing order then swaps that child with the
 * last one.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.pelvatix.order.presentation.adapter.SelectedPositionAdapter

class CustomRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var specialChildIndex = -1

    init {
        isChildrenDrawingOrderEnabled = true
    }

    override fun getChildDrawingOrder(childCount: Int, index: Int): Int {
        return if (specialChildIndex < 0) {
            index
        } else {
            when (index) {
                // With childCount 5 and specialChildIndex 2, index 4 draws child 2 and index 2
                // draws child 4. A special index at or past childCount leaves the order unchanged.
                childCount - 1 -> if (specialChildIndex <= index) specialChildIndex else index
                specialChildIndex -> childCount - 1
                else -> index
            }
        }
    }

    override fun onDraw(c: Canvas) {
        specialChildIndex = (adapter as? SelectedPositionAdapter)?.selectedPosition ?: -1
        super.onDraw(c)
    }
}
