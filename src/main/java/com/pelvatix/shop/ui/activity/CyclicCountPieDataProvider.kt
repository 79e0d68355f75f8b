/*
 * Feeds order counts to a pie chart through ChartAdapter, with slice colors repeating every ten
 * positions, so the colors list needs only ten entries. The number of slices follows texts.
 * Counts, texts and colors are fetched from their lambdas on each call, while weights is fixed at
 * construction.
 */
package com.pelvatix.shop.ui.activity

import com.pelvatix.base.widgets.ChartAdapter

/**
 * Chart adapter for order counts whose colors repeat every ten entries.
 * The counts, texts and colors lists are read on every call.
 */
class CyclicCountPieDataProvider(private val counts: () -> ArrayList<String>, private val texts: () -> ArrayList<String>, private val colors: () -> ArrayList<Int>, private val weights: ArrayList<Float>) : ChartAdapter {
    override fun getCount(): Int {
        return texts().size
    }

    override fun getColor(position: Int): Int {
        // Position 23 gives 3 and so colors()[3]; a negative position keeps a negative remainder
        // and falls to the else branch.
        val curPosition = position % 10
        return when (curPosition) {
            0 -> colors()[0]
            1 -> colors()[1]
            2 -> colors()[2]
            3 -> colors()[3]
            4 -> colors()[4]
            5 -> colors()[5]
            6 -> colors()[6]
            7 -> colors()[7]
            8 -> colors()[8]
            /*9*/else -> {
                colors()[9]
            }
        }
    }

    override fun getText(position: Int): String {
        return texts()[position]
    }

    override fun getLabel(position: Int): String {
        return counts()[position] + "单"
    }

    override fun getWeight(position: Int): Float {
        return weights[position]
    }
}
