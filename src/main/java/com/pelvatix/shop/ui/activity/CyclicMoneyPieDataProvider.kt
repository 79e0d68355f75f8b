/*
 * Feeds amounts to a pie chart through ChartAdapter, cycling through ten colors by position like
 * the count variant. Each label parses the amount as a BigDecimal and picks a CommonUtils
 * formatter by its size, behind a yen sign. The money, texts and colors lambdas run on each call,
 * while weights is fixed.
 */
package com.pelvatix.shop.ui.activity

import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.ChartAdapter
import java.math.BigDecimal

/**
 * Chart adapter for amounts whose colors repeat every ten entries.
 * The money, texts and colors lists are read on every call.
 */
class CyclicMoneyPieDataProvider(private val money: () -> ArrayList<String>, private val texts: () -> ArrayList<String>, private val colors: () -> ArrayList<Int>, private val weights: ArrayList<Float>) : ChartAdapter {
    override fun getCount(): Int {
        return texts().size
    }

    override fun getColor(position: Int): Int {
        // Position 12 gives 2, so slices 2 and 12 share colors()[2].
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
        // A null or empty amount becomes "0.00"; other text that is not a number makes the
        // BigDecimal constructor throw NumberFormatException.
        val moneyStr: String = if (money()[position].isNullOrEmpty()) {
            "0.00"
        } else {
            money()[position]
        }
        val moneyBigDecimal = BigDecimal(moneyStr)
        // "12.5" is at least 1 and goes to formatTwoDecimals, while "0.5" goes to formatMoney.
        return if (moneyBigDecimal >= BigDecimal("1")) {
            "¥" + CommonUtils.formatTwoDecimals(moneyStr)
        } else "¥" + CommonUtils.formatMoney(moneyStr)
    }

    override fun getWeight(position: Int): Float {
        return weights[position]
    }
}
