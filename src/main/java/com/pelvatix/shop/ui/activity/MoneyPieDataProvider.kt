/*
 * Feeds amounts to a pie chart through ChartAdapter with one color per position, so colors must
 * hold at least as many entries as texts. Each label parses the amount as a BigDecimal and picks a
 * CommonUtils formatter by its size.
 */
package com.pelvatix.shop.ui.activity

import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.ChartAdapter
import java.math.BigDecimal

/**
 * Chart adapter for amounts. The money, texts and colors lists are read on every call.
 */
class MoneyPieDataProvider(private val money: () -> ArrayList<String>, private val texts: () -> ArrayList<String>, private val colors: () -> ArrayList<Int>, private val weights: ArrayList<Float>) : ChartAdapter {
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
        // money() is invoked twice here. A null or empty amount becomes "0.00", and text that is
        // not a number makes BigDecimal throw NumberFormatException.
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
