/*
 * A full-screen, dimmed dialog that shows the result of binding a printer: an icon chosen from the
 * printer code, plus name, SN and key lines. It has a close icon and a bind button. Views are
 * wired in onCreate. showPrinterInfo looks up views in the content view, so call it only after the
 * dialog has been created, for example after show(). Touches that no view consumes dismiss the
 * dialog. The content frame consumes its clicks so that tapping it does nothing.
 */
package com.pelvatix.order.ui.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.model.Printer
import kotlinx.android.synthetic.main.layout_meituan_dialog_bottom.*

class PrinterBindDialog(context: Context?) : Dialog(context!!, R.style.dialogStyle), View.OnClickListener {
    // Despite its name, this holds the close icon (mCancelIV).
    private var printerIcon: ImageView? = null
    private var bindButton: Button? = null
    // Set through setBindClickListener; it is called when the bind button is clicked.
    private var bindClickListener: View.OnClickListener? = null

    fun setBindClickListener(listener: View.OnClickListener) {
        this.bindClickListener = listener
    }

    fun setExtraClickListener(listener: View.OnClickListener?) {
    }

    fun showPrinterInfo(info: Printer.Info?) {
        info?.let {
            mPrinter.setImageResource(getPrinterIconRes(it.code))
            // Each line is updated only when its value is non-empty; otherwise the layout's text
            // stays.
            if (!it.name.isNullOrEmpty()) findViewById<TextView>(R.id.mName)!!.setText(it.name + "打印机绑定成功")
            if (!it.sn.isNullOrEmpty()) findViewById<TextView>(R.id.mSN)!!.setText("打印机编码（SN）:" + it.sn)
            if (!it.key.isNullOrEmpty()) findViewById<TextView>(R.id.mKey)!!.setText("打印机密钥（KEY）:" + it.key)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_meituan_dialog_bottom)
        window!!.apply {
            attributes.apply {
                // Assigning flags replaces every existing flag with only dim-behind.
                flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dimAmount = 0.5f
                format = PixelFormat.TRANSLUCENT
                // The window covers the whole screen, so taps outside the visible content still
                // reach this dialog.
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            // Writes the edited attributes back so the window applies them.
            setAttributes(attributes)
        }
        setCanceledOnTouchOutside(true)
        // A clickable frame consumes taps, so they never reach onTouchEvent and do not dismiss.
        findViewById<FrameLayout>(R.id.mFL)!!.setOnClickListener(EmptyClickListener)
        printerIcon = findViewById<View>(R.id.mCancelIV) as ImageView
        bindButton = findViewById<View>(R.id.mBind) as Button
        printerIcon!!.setOnClickListener(this)
        bindButton!!.setOnClickListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCancelIV -> {
                dismiss()
            }
            R.id.mBind -> {
                // Bind only forwards the click; the dialog stays open.
                bindClickListener?.let {
                    it.onClick(v)
                }
            }
        }
    }

    // 点击内容区域不做处理
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View) {}
    }

    @DrawableRes
    private fun getPrinterIconRes(code: String?): Int {
        return when (code) {
            "FEI_E" -> R.drawable.icon_printer_feie
            "SHANG_PENG" -> R.drawable.icon_printer_shangpeng
            "JIA_BO" -> R.drawable.icon_printer_jiabo
            "ZHONG_WU" -> R.drawable.icon_printer_zhongwu
            "XIN_YE" -> R.drawable.icon_printer_xinye
            "YI_LIAN_YUN" -> R.drawable.icon_printer_yilianyun
            "DE_LI" -> R.drawable.icon_printer_deli
            "YING_MEI" -> R.drawable.icon_printer_yingmei
            "THREE_65" -> R.drawable.icon_printer_365
            "MEIDALUOJIE" -> R.drawable.icon_printer_meidaluojie
            else -> R.drawable.icon_printer_feie
        }
    }
}
