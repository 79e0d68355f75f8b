/*
 * Limits an EditText to digit chunks whose resulting value stays at or below the shared maxMinutes
 * of 120, rebuilding the would-be text from dest and the new chunk before parsing it.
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
class DurationInputFilter : InputFilter {

    companion object {
        private var maxMinutes = 120
        private var separator = "."
    }

    private var pattern: Pattern

    init {
        pattern = Pattern.compile("([0-9])*")
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {

        try {
            var add = source.toString()
            var des = dest.toString()
            if (TextUtils.isEmpty(add)) {

                // On a deletion at position 0 while the separator sits at index 1, "0" replaces
                // the removed text, so deleting the 5 in "5.3" gives "0.3".
                if (dstart == 0 && des.indexOf(separator) == 1 ) {
                    // 去掉输入第一个字符为小数点
                    return "0"
                }

                return ""
            }
            var matcher = pattern.matcher(source)
            if (!matcher.matches()) {
                return ""
            }

            // 去掉输入第一个字符为小数点
            if ( separator == source && dstart == 0  ) return  "0"

            // 取值
            var des_frist = des.substring(0, dstart)
            var des_two = des.substring(dend, des.length)

            // Prefix, new chunk and suffix form the text the edit would produce; with dest "100"
            // and "5" typed at the end, 1005 exceeds 120.
            if (des_frist.plus(add).plus(des_two).toDouble() > maxMinutes ) {
                if (BaseApplication.context != null)
                    ToastUtils.showToast( BaseApplication.context.applicationContext, "最大支持120分钟"  , Toast.LENGTH_SHORT)

                // Returning the replaced span unchanged cancels the edit and leaves the text as it
                // was.
                return  dest.subSequence(dstart, dend)
            }
            // 返回正确值
            return add


        } catch (e: Exception) {
            // Any exception, such as a parse failure, shows a toast and drops the inserted chunk.
            ToastUtils.showToast( BaseApplication.context.applicationContext, "仅支持输入数字"  , Toast.LENGTH_SHORT)
            return ""
        }
    }
}
