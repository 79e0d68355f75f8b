/*
 * Shows a centred dialog whose message has its digits pulled out and made clickable, plus OK and
 * cancel buttons that notify optional listeners and then dismiss. onCreate inflates the layout,
 * wires the buttons, derives the digit string from content and passes it to setHighlightedText.
 * When content has no digits, the dialog collapses to a single acknowledging button.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.pelvatix.base.R
import java.util.regex.Matcher
import java.util.regex.Pattern

class ContentAlertDialog(context: Context, content: String?, ) : Dialog(context,R.style.MyDialog) {
    /**
     * The JVM setter is renamed because setOkListener below would otherwise clash with the
     * property's generated setter signature.
     */
    @set:JvmName("assignOkListener")
    var okListener: OnOkClickListener? = null

    fun setOkListener(listener: OnOkClickListener?) {
        okListener = listener
    }
    var cancelListener: OnCancelClickListener? = null
        private set
    private var content: String? = content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置contentView
        setContentView(R.layout.layout_bind_uu_alert)
        findViewById<TextView>(R.id.mOKTv)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (okListener != null) {
                    okListener?.onOkClick(v!!)
                }
                dismiss()
            }
        })

        findViewById<TextView>(R.id.mCancelTv)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (cancelListener != null) {
                    cancelListener?.onCancelClick(v!!)
                }
                dismiss()
            }
        })

        //设置点击外部区域是否可以关闭
        setCanceledOnTouchOutside(true)
        //设置点击返回键可关闭
        setCancelable(true)
        val layoutParams: WindowManager.LayoutParams = this.window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        this.window!!.attributes = layoutParams
        var uuStr = ""

        if(null!=content && content!!.isNotEmpty()){//不为空时
        // Every non-digit is removed, so all digits join into one string; "ID 8823" gives "8823".
        // Digits split across the text, as in "1 and 2", give "12", which is only spanned where it
        // occurs as one run.
        uuStr = Pattern.compile("[^0-9]").matcher(content).replaceAll("")
            setHighlightedText(findViewById(R.id.mContentTv)!!,content!!,uuStr)
        }

        // No digits, or null or empty content, switches to one-button mode: cancel becomes the
        // only action, and OK and its divider are hidden.
        if(uuStr.isEmpty()){
            findViewById<TextView>(R.id.mCancelTv)!!.setText("知道了")
            findViewById<TextView>(R.id.mCancelTv)!!.setTextColor(Color.parseColor("#5E7EFC"))
            findViewById<View>(R.id.mDivider)!!.visibility = View.GONE
            findViewById<TextView>(R.id.mOKTv)!!.visibility = View.GONE
        }

    }

    /**
     * The highlight string is compiled as a regex, so each match in the text gets its own
     * ClickableLinkSpan; onCreate passes only digits, which hold no regex metacharacters.
     */
    fun setHighlightedText(
            tv: TextView,
            textToHighlight: String,
            highlightedText: String
    ) {

        tv.setClickable(true)
        // LinkMovementMethod is what routes taps on the TextView to its clickable spans.
        tv.setMovementMethod(LinkMovementMethod.getInstance())
        val wordToSpan: Spannable = SpannableString(textToHighlight)

        // 查找索引以突出显示文本
        val pattern = Pattern.compile(highlightedText)
        val matcher: Matcher = pattern.matcher(wordToSpan)

        // 应用跨度
        while (matcher.find()) {
            val start: Int = matcher.start()
            val end: Int = matcher.end()

            wordToSpan.setSpan(ClickableLinkSpan(null), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        tv.setText(wordToSpan)
        disableHighlightColor(tv)
    }

    /**
     * A transparent highlight colour stops a pressed span from showing a tinted background.
     */
    private fun disableHighlightColor(v: View) {
        if (v is TextView) {
            v.setHighlightColor(context.resources.getColor(android.R.color.transparent))
        }
    }

    interface OnOkClickListener {
        /**
         * 确定按钮
         * @param v
         */
        fun onOkClick(v: View)
    }
    interface OnCancelClickListener{

        /**
         * 取消按钮
         * @param v
         */
        fun onCancelClick(v: View)
    }

}
