/*
 * Limits an EditText to whole numbers up to 1200. Each inserted chunk must be an integer without a
 * leading zero, optionally followed by a bare ".". A "0" typed at position 0 becomes "1". The
 * edited text is parsed and compared to maxSeconds, and a result that doesn't parse is refused.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import java.util.regex.Pattern

/**
 * 限制1-1200整数
 * */
class MaxSecondsInputFilter: InputFilter {
    companion object {
        private var maxSeconds = 1200
    }
    private val pattern =  Pattern.compile("^(([1-9]{1}\\d*)|(0{1}))(\\.\\d{0})?$")
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val input = source.toString()
        val before = dest.toString()
        // An empty source is a deletion and goes through unchanged.
        if(TextUtils.isEmpty(input)){
            return ""
        }
        return if(pattern.matcher(source).matches()) {
            // A "0" typed into an empty field yields "1", so the value never starts at zero.
            if("0" == source&&dstart==0){
                "1"
            }else {
                // The edit is checked as a replacement of dstart..dend. "120" plus "1" gives 1201,
                // which is over 1200, so the edit is dropped.
                if(((before.substring(0, dstart) + input + before.substring(dend, before.length)).toDoubleOrNull() ?: return "") > maxSeconds) {
                    // 转换后的数字大于最大限制
                    BaseApplication.context?.apply {
                        Toast.makeText(this.applicationContext, "最大1200秒", Toast.LENGTH_SHORT).show()
                    }
                    // Returning the span being replaced keeps the field as it was.
                    dest.subSequence(dstart, dend)
                }else{
                    input
                }
            }
        }else{
            ""
        }
    }


}
