/*
 * Returns CommonUtils.toDipValue(5) as a Float, evaluated again on every call.
 */
package com.pelvatix.order.ui.activity

import com.pelvatix.base.util.CommonUtils

internal val dp5Provider: () -> Float = { CommonUtils.toDipValue(5).toFloat() }
