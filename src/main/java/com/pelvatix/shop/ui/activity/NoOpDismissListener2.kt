/*
 * Singleton dismiss listener whose callback ignores the dialog and returns at once, with no side
 * effects.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface

/**
 * Dialog关闭监听（无操作功能）
 * **/
object NoOpDismissListener2 : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        //不执行任何操作
    }
}
