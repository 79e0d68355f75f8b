/*
 * Limits a remark field to letters, digits and Chinese characters in the u4e00 to u9fa5 range,
 * under a length budget in which each Chinese character counts two and anything else counts one. A
 * chunk with any other character is rejected with a toast. A chunk that would exceed the remaining
 * budget is shortened to fit and also triggers a toast.
 */
package com.pelvatix.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast
import com.pelvatix.base.common.BaseApplication
import java.util.regex.Pattern

class RemarkInputFilter(maxValue: Int) : InputFilter {

    private var maxLength: Int = maxValue
    // 汉字正则
    private var chineseRegex = "[\\u4e00-\\u9fa5]"
    // 输入内容正则 汉字、数字或者英文字母组成
    private var validRegex = "^[A-Za-z0-9\\u4e00-\\u9fa5]*$"

    // 得到当前汉字个数
    private fun countChinese(str: String): Int {
        // Each find() match adds one, because the pattern has no groups, groupCount() is 0, and
        // the loop over 0..0 runs once.
        var result = 0
        val pattern = Pattern.compile(chineseRegex)
        val matcher = pattern.matcher(str)
        while (matcher.find()) {
            val count = matcher.groupCount()
            if (count < 0) {
                continue
            } else {
                for (i in 0..count) {
                    result++
                }
            }
        }
        return result
    }

    // 判断是否为汉字
    private fun isChinese(text: String): Boolean {
        return Pattern.matches(chineseRegex, text)
    }

    // 判断输入内容是否合法
    private fun hasInvalidChars(input: String): Boolean {
        // The pattern is anchored at both ends, so find() succeeds only when the whole input is
        // valid; an empty input passes, which lets deletions through.
        val pattern = Pattern.compile(validRegex)

        val m = pattern.matcher(input)

        return !m.find()
    }

    // 核心方法：拦截输入
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {

        if (hasInvalidChars(source.toString())){
            Toast.makeText(
                BaseApplication.context.applicationContext,
                "备注只能由汉字、数字或者英文字母组成", Toast.LENGTH_SHORT
            ).show()
            return ""
        }

        // 能输入的字符数量 = maxLength - 已输入字符数
        val keep = maxLength - (dest.toString().length + countChinese(dest.toString()))

        // 超出时截取输入内容，汉字按两个字符计算
        if (source.toString().length + (countChinese(source.toString()))> keep) {
            Toast.makeText(
                BaseApplication.context.applicationContext,
                "最多输入" + maxLength / 2 + "个汉字或者" + maxLength + "个字符", Toast.LENGTH_SHORT
            ).show()

            // Characters are taken from the start while budget remains; with keep 4 and source
            // "中文ab", the two Chinese characters use it all and "中文" is returned. If keep is zero
            // or less, nothing is taken and "" is returned.
            var keepNew = keep
            var new_source = ""
            for (new_start in 0 until source.length) {
                if (keepNew <= 0) {
                    break
                }
                var ch = source[new_start]
                if (isChinese(ch.toString())) {
                    keepNew -= 2
                } else {
                    keepNew--
                }
                new_source += ch
            }
            return new_source
        }


        return source
    }
}
