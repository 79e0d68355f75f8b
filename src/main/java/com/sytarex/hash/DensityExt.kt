package com.sytarex.hash

import android.content.Context

fun Context.dpToPx(dp: Float): Int = DensityUtil.dpToPx(this, dp)
