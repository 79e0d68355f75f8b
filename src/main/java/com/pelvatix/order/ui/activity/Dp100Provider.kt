/*
 * Returns CommonUtils.toDipValue(100) truncated to an Int, evaluated again on every call.
 */
package com.pelvatix.order.ui.activity

import com.pelvatix.base.util.CommonUtils

internal val dp100Provider: () -> Int = { CommonUtils.toDipValue(100).toInt() }
