/*
 * Supplies a fixed title string, the same text on every call.
 */
package com.pelvatix.order.ui.activity

internal val modifyOrderTitleProvider: () -> String = {
    "修改订单"
}
