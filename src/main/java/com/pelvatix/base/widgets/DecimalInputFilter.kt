/*
 * Limits an EditText to digits and the decimal point, with at most decimalPlaces digits typed
 * after an existing point. Android calls filter for every edit: returning the source keeps the
 * change, returning an empty string drops it, and any other value replaces the inserted text. A
 * lone point typed at the start becomes "0.", and deleting the digit in front of a leading point
 * leaves "0" in its place.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util2.ToastUtils
import java.util.regex.Pattern

class DecimalInputFilter : InputFilter {

    private val pattern: Pattern = Pattern.compile("([0-9]|\\.)*")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            // 原始文本
            val sourceText = source.toString()
            // 已输入的文本
            val destText = dest.toString()

            // 验证删除等按键
            if (TextUtils.isEmpty(sourceText)) {
                // An empty source means a deletion. Removing the first character of text like
                // "5.3" would leave ".3", so "0" is put in its place, giving "0.3".
                return if (dstart == 0 && destText.indexOf(decimalSeparator) == 1) "0" else ""
            }

            // 重新生成文本
            val matcher = pattern.matcher(source)
            if (destText.contains(decimalSeparator)) {
                if (!matcher.matches()) {
                    return ""
                }
                // When the text already has a point, typing the separator again is refused.
                if (decimalSeparator == source) {
                    return ""
                }
                // Nothing may be inserted in front of text that already holds a point.
                if (dstart == 0) {
                    return ""
                }
                //小数点的位置
                val index = destText.indexOf(decimalSeparator)
                // 剪切点范围
                var selectionStart: Int
                var selectionEnd = destText.length - 1
                selectionStart = 0
                var selectionBegin = false
                // Skips characters at or below a space from both ends, like String.trim. For "
                // 1.5 ", selectionStart ends at 2 and selectionEnd at 4.
                while (selectionStart <= selectionEnd) {
                    val charAtStart = destText[selectionStart] <= ' '
                    val charAtEnd = destText[selectionEnd] <= ' '
                    if (!selectionBegin) {
                        if (!charAtStart) selectionBegin = true else selectionStart++
                    } else {
                        if (charAtEnd) selectionEnd-- else break
                    }
                }
                val destselected: String = destText.subSequence(selectionStart, selectionEnd + 1).toString()
                // 校验小数的精度
                val realLength = destselected.length - index
                if (realLength > decimalPlaces && dstart > index) {
                    BaseApplication.context?.let {
                        ToastUtils.showToast(it.applicationContext, "输入格式不正确，不能超过两位小数", 0)
                    }
                    return ""
                }
            } else if (matcher.matches()) {
                // Typing a point at position 0 into text that has none inserts "0.", so the value
                // never starts with a point.
                return if ((decimalSeparator == source) && (dstart == 0)) {
                    "0."
                } else sourceText
            } else {
                return ""
            }
            return sourceText

        } catch (e: Exception) {
            // Any exception shows a format hint and falls through to reject the edit.
            ToastUtils.showToast(BaseApplication.context!!.applicationContext, "仅支持输入数字,且小数点后最多两位", 0)
        }
        return ""
    }

    /**
     * Shared by every instance: two decimal places and "." as the separator.
     */
    companion object {
        // 精度
        private var decimalPlaces = 2

        // 小数点
        private var decimalSeparator = "."
    }

}
