/*
 * Reports an editor action as handled only for an Enter key event; a null event throws at the
 * forced unwrap, and the catch returns true.
 */
package com.pelvatix.shop.ui.fragment

import android.view.KeyEvent
import android.widget.TextView

class EnterKeyListener : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        try {
            return event!!.keyCode == KeyEvent.KEYCODE_ENTER
        } catch (e: Exception) {
            //没有按键事件时也视为已处理
            return true
        }
    }
}
