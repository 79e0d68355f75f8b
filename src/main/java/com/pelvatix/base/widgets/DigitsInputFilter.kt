/*
 * Restricts EditText input to ASCII digits: each inserted chunk must match the digit-only pattern
 * in full, otherwise a toast is shown and the chunk is dropped.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util2.ToastUtils
import java.util.regex.Pattern

/** 仅支持输入数字EditText Input Filter
 */
class DigitsInputFilter: InputFilter {

    private var pattern: Pattern

    init {
        pattern = Pattern.compile("([0-9])*")
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {

        val add = source.toString()
        // An empty source is a deletion, and returning "" lets it go through.
        if (TextUtils.isEmpty(add)) {
            return ""
        }
        val matcher = pattern.matcher(source)
        // matches() needs the whole chunk to be digits, so a paste such as "12a" is rejected
        // entirely rather than trimmed to "12".
        if (!matcher.matches()) {
            if (BaseApplication.context != null)
                ToastUtils.showToast( BaseApplication.context , "只支持数字"  , Toast.LENGTH_SHORT)

            return ""
        }

        // 返回正确值
        return add


    }
}
