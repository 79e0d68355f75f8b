/*
 * Bottom dialog with a text field and a confirm button. It spans the screen width, keeps the soft
 * keyboard shown and passes the entered text to confirmCallback. Both callbacks are optional, and
 * dismissCallback hears every dismiss, whether it comes from confirm, back or an outside tap.
 */
package com.pelvatix.order.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.WindowManager
import com.pelvatix.base.util.toEditable
import com.pelvatix.order.R
import com.sytarex.hash.DensityUtil
import kotlinx.android.synthetic.main.dialog_input.*

class InputDialog(context: Context, text: String?, private val confirmCallback: ((input: String) -> Unit)? = null, private val dismissCallback: DialogInterface.OnDismissListener? = null) : Dialog(context, R.style.PopBottomDialogStyle) {

    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        setContentView(R.layout.dialog_input)
        window?.let {
            val attr = it.attributes
            attr.width = DensityUtil.getScreenWidth(context)
            attr.dimAmount = 0.4f
            it.setGravity(Gravity.BOTTOM)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The text is read before dismiss(), and the dialog still dismisses when no
        // confirmCallback was given.
        tvConfirm.setOnClickListener { confirmCallback?.invoke(etInput.text.toString()); dismiss() }
        setOnDismissListener { dismissCallback?.onDismiss(this) }

        etInput.text = text.toEditable()
    }

    override fun show() {
        super.show()
        // Focus is requested after super.show() so the field is on screen when it takes focus and
        // keyboard input.
        etInput.requestFocus()
    }
}
