/*
 * Feeds a refund chart through ChartAdapter from parallel lists: position i pairs mTexts[i] with
 * colour mTextColors[i] and weight mValues[i].
 */
package com.pelvatix.shop.ui.activity

import com.pelvatix.base.widgets.ChartAdapter

/**
 * The constructor keeps references to the caller's lists, so the caller's later edits change the
 * adapter's answers.
 */
class ReportRefundChartData(val mTexts: ArrayList<String>, val mTextColors: ArrayList<Int>,
                       val mValues: ArrayList<Float>) : ChartAdapter{
    /**
     * Labels are always empty strings.
     */
    override fun getLabel(position: Int): String {
        return ""
    }

    /**
     * The count follows mTexts, so mTextColors and mValues need at least as many entries, or
     * lookups throw.
     */
    override fun getCount(): Int {
        return mTexts.size
    }

    override fun getColor(position: Int): Int {
        return mTextColors.get(position)
    }

    override fun getText(position: Int): String {
        return mTexts.get(position)
    }

    override fun getWeight(position: Int): Float {
        // The weight is passed through unchanged; for example, mValues [5f, 15f] yields 5 for
        // position 0 and 15 for position 1.
        return mValues.get(position)
    }
}
