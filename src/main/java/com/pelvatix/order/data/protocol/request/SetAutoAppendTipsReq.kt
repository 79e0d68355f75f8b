/*
 * Pairs two nullable strings, tipsAmount and tipsWaitSec, in one data class.
 */
package com.pelvatix.order.data.protocol.request

data class SetAutoAppendTipsReq(
    val tipsAmount: String?,
    val tipsWaitSec: String?,
)
