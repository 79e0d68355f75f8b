package com.pelvatix.shop.ui.activity

import com.pelvatix.base.widgets.ChartAdapter

/**
 * Chart adapter for order counts. The counts, texts and colors lists are read on every call.
 */
class CountPieDataProvider(private val counts: () -> ArrayList<String>, private val texts: () -> ArrayList<String>, private val colors: () -> ArrayList<Int>, private val weights: ArrayList<Float>) : ChartAdapter {
    /**
     * The count follows texts, so counts, colors and weights need at least as many entries, or the
     * getters throw.
     */
    override fun getCount(): Int {
        return texts().size
    }

    override fun getColor(position: Int): Int {
        return colors()[position]
    }

    override fun getText(position: Int): String {
        return texts()[position]
    }

    override fun getLabel(position: Int): String {
        // For example, "12" becomes "12单".
        return counts()[position] + "单"
    }

    override fun getWeight(position: Int): Float {
        return weights[position]
    }
}
