/*
 * Confirm and cancel dialog on top of BaseDialog: init() inflates the layout and makes cancel
 * dismiss. Callers chain setTitleText, setConfirmText and setConfirmListener before show(), since
 * each one returns the dialog.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.view.View
import com.pelvatix.base.util.onClickAction
import com.pelvatix.order.R
import kotlinx.android.synthetic.main.dialog_common_new.*

/**
 * 确认 & 取消
 *
 */
class CommonDialog(context: Context, themeResId: Int = R.style.LightDialog) : BaseDialog(context, themeResId) {


    override fun init() {
        setContentView(R.layout.dialog_common_new)

        // 取消
        mCancelTv.onClickAction { dismiss() }
    }


    fun setTitleText(strTitle: String): CommonDialog {
        // An empty title hides the title view (GONE) rather than leaving a blank line.
        if (strTitle.isNotEmpty()) {
            mTitleTv.visibility = View.VISIBLE
            mTitleTv.text = strTitle
        } else {
            mTitleTv.visibility = View.GONE
        }
        return this
    }


    fun setConfirmText(strConfirm: String): CommonDialog {
        mConfirmTv.text = strConfirm
        return this
    }

    /**
     * 点击确认的回调: 有些场景, 点击确认后, 关闭弹窗
     */
    fun setConfirmListener(listener: () -> Unit): CommonDialog {
        // The caller's listener runs first and the dialog is dismissed after it.
        mConfirmTv.onClickAction { listener.invoke();dismiss() }
        return this
    }


}
