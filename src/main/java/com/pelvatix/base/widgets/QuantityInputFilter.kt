/*
 * Keeps an EditText holding a quantity from 0 to 10 with at most two decimal places, checking each
 * edit in filter. Inserted text must be digits or dots. A second separator or text typed in front
 * of an existing decimal is refused. The text as it would read after the edit is parsed and
 * compared to maxQuantity. A refusal returns an empty string or the replaced span, mostly with a
 * toast.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util2.ToastUtils
import java.util.regex.Pattern

/**
 * @Description:数量输入限制工具（0~10）
 */
class QuantityInputFilter: InputFilter {
    companion object {
        /**
         * These limits sit in the companion, so all instances share them.
         */
        private var maxQuantity = 10
        private var maxDecimalPlaces = 2 //小数点位数 默认2位
        private var decimalSeparator = "." //小数点
    }

    private val pattern =  Pattern.compile("([0-9]|\\.)*")
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        try {
            val input = source.toString()
            val before = dest.toString()
            // An empty source is a deletion. Removing the first digit of "5.3" returns "0" and
            // leaves "0.3" instead of ".3". Other deletions pass.
            if(TextUtils.isEmpty(input)){
                //不能以小数点开头
                return if(dstart==0&&before.indexOf(decimalSeparator)==1){
                    "0"
                }else{
                    ""
                }
            }
            val matcher = pattern.matcher(source)
            //受影响是小数点
            if(before.contains(decimalSeparator)){
                if(!matcher.matches()){
                    return ""
                }
                if(decimalSeparator == source){
                    return ""//不能再输入第二个小数点
                }
                // Once a separator exists, nothing may be inserted at position 0, so "2.5" can't
                // become "12.5".
                if(dstart==0){
                    return ""
                }
                //之前的输入有小数点 检查输入位数
                val lastPlace = before.indexOf(decimalSeparator)
                // "9.25" gives 4 - 1 = 3, over 2, so a digit typed after its separator is refused.
                // "9.2" gives 2 and accepts one more digit.
                if(before.trim { it <= ' ' }.length - lastPlace > maxDecimalPlaces) {
                    if(dstart>lastPlace){
                        BaseApplication.context?.apply {
                            ToastUtils.show(this.applicationContext, "输入格式不正确", Toast.LENGTH_SHORT)
                        }
                        return ""
                    }
                }
            }else{
                if(!matcher.matches()){
                    return ""
                }
                if(decimalSeparator == source &&dstart==0){
                    return "0."//以小数点开头时前面补0
                }
            }
            // The edit is checked as replacing dstart..dend with the input. 10 itself is kept and 10.5 is
            // dropped.
            return if((before.substring(0, dstart) + input + before.substring(dend, before.length)).toDouble() > maxQuantity) {
                // 转换后的数字大于最大限制
                BaseApplication.context?.apply {
                    ToastUtils.show(this.applicationContext, "已超出最大数量", Toast.LENGTH_SHORT)
                }
                // Returning the span being replaced leaves the field unchanged.
                dest.subSequence(dstart, dend)
            }else{
                input
            }
        }catch (e:Exception){
            ToastUtils.show(BaseApplication.context!!.applicationContext, "仅支持输入数字", Toast.LENGTH_SHORT)
            return ""
        }
    }


}
