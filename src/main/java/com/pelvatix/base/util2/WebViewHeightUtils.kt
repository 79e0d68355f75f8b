/*
 * Resizes the activity's root view to the bottom edge of the visible window frame on each global
 * layout, tracking the keyboard as it opens and closes.
 */
package com.pelvatix.base.util2

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup

object WebViewHeightUtils {
    /**
     * Keeps the page's content as tall as the part of the window the soft keyboard leaves, so a web
     * form's fields stay in view under a transparent status bar. height is the content's height as
     * measured when called; the first layout after it sets the visible one.
     */
    fun setHeight(activity: Activity, height: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        var visible = height
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            content.getWindowVisibleDisplayFrame(frame)
            // Only a change resizes, since requestLayout fires the listener again; for example,
            // frame.bottom dropping from 1920 to 1100 sets the height to 1100 px.
            if (frame.bottom != visible) {
                visible = frame.bottom
                content.layoutParams.height = visible
                content.requestLayout()
            }
        }
    }
}
