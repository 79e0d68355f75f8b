/*
 * Limits an EditText to a non-negative decimal amount with at most two places and a value no
 * greater than maxValue. The framework calls filter on each edit with the incoming text and the
 * replaced range of the current text. It returns the empty string to reject, the source to accept,
 * "0." or "0" to supply a leading zero, or the replaced text to leave the field as it was. Any
 * exception during the checks shows a toast and rejects the edit.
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
class IntAmountFilter : InputFilter {

    private val allowedPattern = Pattern.compile("([0-9]|\\.)*")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        try {
            val inputStr = source.toString()
            val existStr = dest.toString()
            //输入为删除操作，其他过滤均已通过
            if (TextUtils.isEmpty(inputStr)) {
                // Deleting the first character of text like "5.25" would leave ".25"; returning
                // "0" in its place gives "0.25".
                return if (dstart == 0 && existStr.indexOf(decimalSeparator) == 1) {
                    //如果删除的是第一个小数点，则第一个字符变成0
                    "0"
                } else {
                    //其他删除操作
                    ""
                }

            } else {
                val matcher = allowedPattern.matcher(source)
                //已经输入小数点的情况下，只能输入数字
                if (existStr.contains(decimalSeparator)) {
                    if (!matcher.matches()) {
                        return ""
                    } else {
                        if (decimalSeparator == source) {
                            //已经输入小数点的情况下，不能再输入小数点
                            return ""
                        }
                        // Once a separator is present, nothing may be inserted at position 0, so
                        // "0.5" cannot become "10.5" by typing at the start.
                        if (dstart == 0) {
                            //已经输入小数点的情况下，首位不能再输入
                            return ""
                        }
                        //小数点后不能超过2位
                        val index = existStr.indexOf(decimalSeparator)

                        //去除首尾空白的字符长度（如"a.b "的长度为3）
                        var nStart = 0
                        // The loop walks inward past characters at or below a space, as trim does,
                        // so nStart..nEnd bound the trimmed text.
                        var nEnd = existStr.length - 1
                        var bStart = false
                        var bEnd = false
                        while (nStart <= nEnd) {
                            //遍历直到找到第一个非空白字符索引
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
                        // Example: "12.34" has the separator at 2 and trimmed length 5, so 5 - 2 =
                        // 3 > 2 and a digit typed at dstart 4 is rejected; "12.3" gives 2 and is
                        // allowed. Typing before the separator is not blocked by this check.
                        if (existStr.subSequence(nStart, nEnd + 1).toString().length - index > maxDecimalPlaces && dstart > index) {
                            if (BaseApplication.context != null) {
                                Toast.makeText(BaseApplication.context.applicationContext, "输入格式不正确，不能超过两位小数", Toast.LENGTH_SHORT).show()
                            }
                            return ""
                        }
                    }
                } else {
                    //未输入小数点的情况下，只能输入小数点与数字
                    if (!matcher.matches()) {
                        return ""
                    } else if (decimalSeparator == source) {
                        if (dstart == 0) {
                            // Typing the separator at the very start yields "0." instead of a bare
                            // ".".
                            return "0.";
                        }
                    }

                }
                val leftStr = existStr.substring(0, dstart)
                val rightStr = existStr.substring(dend, existStr.length)
                // Example: "99999999" with "9" added at the end reads 999999999, which is above
                // maxValue, so the edit is refused.
                val resultStr = leftStr + inputStr + rightStr;

                // resultStr is the text as it would read after the edit. Above maxValue, the
                // replaced range is handed back so the field keeps its text.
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

    /**
     * Limits shared by every instance of this filter.
     */
    companion object {
        private var maxValue = 100000000//最大数值
        private var maxDecimalPlaces = 2//小数点位数

        private var decimalSeparator = "."//小数点
    }
}
