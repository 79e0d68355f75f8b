/*
 * Every entry point ends in one hideSoftInputFromWindow call on a view's window token; the
 * EditText forms drop focus first.
 */
package com.pelvatix.base.util2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides the soft keyboard. The clear forms also take the focus from the field, so the keyboard does
 * not come back for it; the text is kept.
 */
object KeyboardUtils {
    /**
     * Flags 0 hides the keyboard whether or not the user opened it explicitly.
     */
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The decor view's token stands for the whole activity window.
     */
    fun hideKeyboard(activity: Activity) = hideKeyboard(activity.window.decorView)

    fun hideKeyboard(activity: Activity, view: View) = hideKeyboard(view)

    fun hide(view: View) = hideKeyboard(view)

    fun clearInput(editText: EditText) {
        editText.clearFocus()
        hideKeyboard(editText)
    }

    fun clearEditText(editText: EditText) = clearInput(editText)
}
