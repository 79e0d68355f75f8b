/*
 * Input filter that keeps an edit only when the whole resulting text is empty or a whole number
 * from 0 to 200; otherwise it drops the typed text.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned

/**
 * Whole numbers from 0 to 200 only (the package count; the + button stops at 200 too).
 */
class QuantityFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        // The length check runs before toInt, so a long paste is refused without overflow. "20"
        // followed by "1" gives 201 and is refused, "007" is kept, and deleting everything is
        // allowed.
        return if (result.isEmpty() || (result.all { it.isDigit() } && result.length <= 3 && result.toInt() <= 200)) null else ""
    }
}
