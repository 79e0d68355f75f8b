/*
 * Rejects any edit whose resulting text is not digits with up to two decimals, or that exceeds
 * maxAmount.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import java.math.BigDecimal

/**
 * Amounts with at most two decimals, not above [maxAmount].
 */
class DecimalAmountFilter(private val maxAmount: String) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Checks the text as it would read after the edit, pastes included.
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        if (result.isEmpty()) return null
        val ok = Regex("\\d*(\\.\\d{0,2})?").matches(result) &&
                (result.toBigDecimalOrNull() ?: BigDecimal.ZERO) <= (maxAmount.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        // null keeps the edit; an empty string drops it.
        return if (ok) null else ""
    }
}
