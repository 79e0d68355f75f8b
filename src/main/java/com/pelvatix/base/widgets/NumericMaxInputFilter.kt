/*
 * Limits a text field to digit input whose resulting value is at most maxValue (1200). It rejects
 * non-digit insertions, and it keeps the current text, showing a toast, when an edit would exceed
 * the limit. Returning null would accept the input unchanged, returning "" removes the inserted
 * text, and returning the replaced slice of dest leaves the field as it was.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util2.ToastUtils
import java.util.regex.Pattern

class NumericMaxInputFilter : InputFilter {

    /* 注意返回值类型 返回null代表不拦截输入 返回""代表拦截输入 */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            var out: CharSequence? = ""
            val sourceText: String?
            sourceText = source.toString()
            val destText = dest.toString()
            if (TextUtils.isEmpty(sourceText)) {
                // 删除等特殊字符，直接返回
                if (dstart == 0 && destText.indexOf(decimalSeparator) == 1) {
                    out = "0"
                }
                return out
            }
            // The pattern also matches an empty sequence, but an empty source has already returned
            // above.
            val m = digitPattern.matcher(source)
            // 纯数字返回 true
            if (!m.matches()) {
                out = ""
            } else if (decimalSeparator == source && dstart == 0) {
                // 第一个输入"."点
                out = "0"
            } else {
                // Builds the text the field would hold after the edit. For example, dest "120"
                // with "5" appended gives "1205", which is over 1200 and is rejected, while "12"
                // plus "0" gives "120", which is accepted.
                val keep = dest.subSequence(0, dstart).toString() + sourceText + dest.subSequence(dend, destText.length).toString()
                if (java.lang.Double.valueOf(keep)!! > maxValue) {
                    if (BaseApplication.context != null) {
                        ToastUtils.showToast(BaseApplication.context!!.applicationContext, "最大1200秒", Toast.LENGTH_SHORT)
                    }
                    // Returning the slice being replaced cancels the edit and keeps dest exactly
                    // as it was.
                    out = dest.subSequence(dstart, dend)
                } else {
                    out = sourceText
                }
            }
            return out
        } catch (e: Exception) {
            // Any parsing or other failure rejects the insertion.
            ToastUtils.showToast(BaseApplication.context!!.applicationContext, "仅支持输入数字", Toast.LENGTH_SHORT)
            return ""
        }

    }

    companion object {
        private val maxValue = 1200
        private val decimalSeparator = "."
    }

    // 纯数字正则
    private val digitPattern = Pattern.compile("([0-9])*")

}
