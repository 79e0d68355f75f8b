/*
 * Limits an EditText to whole numbers no greater than the shared maxValue of 100, checking each
 * chunk's form and then the value the edit would produce.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import java.util.regex.Pattern

/** EditText Input Filter
 */
class MaxNumberInputFilter : InputFilter {

    companion object {
        private var maxValue = 100
    }

    private var pattern: Pattern

    init {
        // Accepts a number without leading zeros, or a single "0", optionally followed by a bare
        // ".", so "5" and "0" pass but "05" is rejected.
        pattern = Pattern.compile("^(([1-9]{1}\\d*)|(0{1}))(\\.\\d{0})?$")
    }


    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {

        val add = source.toString()
        val des = dest.toString()
        if (TextUtils.isEmpty(add)) {
            return ""
        }
        val matcher = pattern.matcher(source)
        if (!matcher.matches()) {
            return ""
        }
        //当输入为0且dstart为0时返回1
        if ("0" == source && dstart == 0) return  "1"


        // 取值
        var des_frist = des.substring(0, dstart)
        var des_two = des.substring(dend, des.length)

        // With dest "10" and "1" typed at the end, 101 exceeds 100, so the edit is cancelled by
        // returning the replaced span unchanged.
        if (des_frist.plus(add).plus(des_two).toDouble() > maxValue ) {
            if (BaseApplication.context != null)
                Toast.makeText(BaseApplication.context.applicationContext, "数量不能超过100", Toast.LENGTH_SHORT).show()
            return dest.subSequence(dstart, dend)
        }
        // 返回正确值
        return add


    }
}
