/*
 * Applies the same rules as the Int amount filter: digits and one separator, at most two decimal
 * places, no insertion ahead of an existing separator, and a leading zero where the text would
 * start with the separator. The only difference is the upper bound, a Long of 10000000000, which
 * lies beyond Int range. Rejections return the empty string, and any exception during the check,
 * such as a parse failure, shows a toast and drops the edit.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import java.util.regex.Pattern

/**
 * 限制只能输入数字和小数点，且最多两位小数
 */
class LongAmountFilter : InputFilter {

    private val allowedPattern = Pattern.compile("([0-9]|\\.)*")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        try {
            val inputStr = source.toString()
            val existStr = dest.toString()
            if (TextUtils.isEmpty(inputStr)) {
                // A delete at position 0 with the separator at index 1 puts "0" in place of the
                // removed digit.
                return if (dstart == 0 && existStr.indexOf(decimalSeparator) == 1) {
                    "0"
                } else {
                    ""
                }
            } else {
                val matcher = allowedPattern.matcher(source)
                if (existStr.contains(decimalSeparator)) {
                    if (!matcher.matches()) {
                        return ""
                    } else {
                        if (decimalSeparator == source) {
                            return ""
                        }
                        // Once a separator exists, nothing may be inserted at position 0.
                        if (dstart == 0) {
                            return ""
                        }
                        val index = existStr.indexOf(decimalSeparator)
                        // nStart and nEnd move inward past characters at or below a space, leaving
                        // the bounds of the trimmed text.
                        var nStart = 0
                        var nEnd = existStr.length - 1
                        var bStart = false
                        var bEnd = false
                        while (nStart <= nEnd) {
                            if (existStr[if (!bStart) nStart else nEnd] <= ' ') {
                                if (!bStart) {
                                    nStart++
                                } else {
                                    nEnd--
                                }
                            } else {
                                if (!bStart) {
                                    bStart = true
                                } else {
                                    bEnd = true
                                }
                            }
                            if (bStart && bEnd) {
                                break
                            }
                        }
                        // Example: "7.05" has the separator at 1 and length 4; 4 - 1 = 3 > 2, so a
                        // digit typed at dstart 3 or 4 is rejected with a toast.
                        if (existStr.subSequence(nStart, nEnd + 1).toString().length - index > maxDecimalPlaces && dstart > index) {
                            if (BaseApplication.context != null) {
                                Toast.makeText(BaseApplication.context.applicationContext, "输入格式不正确，不能超过两位小数", Toast.LENGTH_SHORT).show()
                            }
                            return ""
                        }
                    }
                } else {
                    if (!matcher.matches()) {
                        return ""
                    } else if (decimalSeparator == source) {
                        if (dstart == 0) {
                            // Returning "0." turns a leading "." into "0.".
                            return "0.";
                        }
                    }

                }
                val leftStr = existStr.substring(0, dstart)
                val rightStr = existStr.substring(dend, existStr.length)
                // resultStr joins the text around the replaced range with the input; "9999999999"
                // with "9" added at the end is 99999999999, above maxValue, so it is refused.
                val resultStr = leftStr + inputStr + rightStr;

                // Compared as a double after the edit. Above 10000000000, the replaced range is
                // returned, leaving the field unchanged.
                return if (resultStr.toDouble() > maxValue) {
                    BaseApplication.context
                    dest.subSequence(dstart, dend)
                } else {
                    inputStr
                };
            }
        } catch (e: Exception) {
            Toast.makeText(BaseApplication.context.applicationContext, "仅支持输入数字,且小数点后最多两位", Toast.LENGTH_SHORT).show()
            return ""
        }
    }

    companion object {
        private var maxValue = 10000000000L
        private var maxDecimalPlaces = 2

        private var decimalSeparator = "."
    }
}
