/*
 * Routes three ToastUtils names and one top-level function to the same Toast.makeText call;
 * @JvmStatic lets Java call each without INSTANCE.
 */
package com.pelvatix.base.util2

import android.content.Context
import android.widget.Toast

/**
 * Shows a toast with the text and duration (Toast.LENGTH_SHORT or LENGTH_LONG) given. Callers name it
 * show, showToast or toast.
 */
object ToastUtils {
    @JvmStatic
    fun show(context: Context?, text: CharSequence?, duration: Int) = Toast.makeText(context, text, duration).show()

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?, duration: Int) = show(context, text, duration)

    @JvmStatic
    fun toast(context: Context?, text: CharSequence?, duration: Int) = show(context, text, duration)
}

/**
 * Top-level alias, callable from Kotlin without naming ToastUtils.
 */
fun show(context: Context?, text: CharSequence?, duration: Int) = ToastUtils.show(context, text, duration)
