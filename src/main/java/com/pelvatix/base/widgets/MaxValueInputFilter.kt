/*
 * Limits an EditText to digit input whose resulting value is at most the maxValue given to the
 * constructor. Each instance keeps its own limit, and a rejected edit shows a toast naming that
 * limit.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util2.ToastUtils
import java.util.regex.Pattern

/** EditText Input Filter
 */
class MaxValueInputFilter : InputFilter {

    private var maxValue = 0

    private var pattern: Pattern

    /**
     * The field's default of 0 is always overwritten here.
     */
    constructor(maxValue_: Int ) : super() {
        maxValue = maxValue_

        pattern = Pattern.compile("([0-9])*")
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {

        try {
            var add = source.toString()
            var des = dest.toString()
            // An empty source is a deletion and passes through.
            if (TextUtils.isEmpty(add)) {
                return ""
            }
            var matcher = pattern.matcher(source)
            if (!matcher.matches()) {
                return ""
            }

            // 取值
            var des_frist = des.substring(0, dstart)
            var des_two = des.substring(dend, des.length)

            // With maxValue 50, dest "6" and "0" typed at the end, 60 exceeds 50 and the edit is
            // cancelled; leading zeros parse away, so "007" counts as 7.
            if (des_frist.plus(add).plus(des_two).toDouble() > maxValue ) {
                if (BaseApplication.context != null)
                    ToastUtils.showToast( BaseApplication.context.applicationContext, "最大支持"+maxValue+"分"  , Toast.LENGTH_SHORT)

                return  dest.subSequence(dstart, dend)
            }
            // 返回正确值
            return add

        } catch (e: Exception) {
            // Failures drop the chunk silently, with no toast.
            return ""
        }
    }
}
