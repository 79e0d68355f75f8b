// Stand-in for Anko's dimension helpers (org.jetbrains.anko, anko-commons).
package org.jetbrains.anko

import android.content.Context

/** A dimension resource in whole pixels. */
fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

/** Pixels in scaled pixels (sp). */
fun Context.px2sp(px: Int): Float = px.toFloat() / resources.displayMetrics.scaledDensity
