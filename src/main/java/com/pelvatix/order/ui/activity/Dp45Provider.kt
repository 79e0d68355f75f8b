/*
 * Returns CommonUtils.toDipValue(45) truncated to an Int, evaluated again on every call.
 */
package com.pelvatix.order.ui.activity

import com.pelvatix.base.util.CommonUtils

internal val dp45Provider: () -> Int = { CommonUtils.toDipValue(45).toInt() }
