/*
 * Request adding a tip amount and remark to an order, identified by group, shop, order key and
 * append number.
 */
package com.pelvatix.base.data.protocol.request

data class AppendTipsReq(
        val groupID: String?,
        val shopID: String?,
        val deviceInfo: String?,
        val employee: String?,
        val shopInfo: String?,
        val orderKey: String?,
        val tipsAmount: String?,
        val remark: String?,
        val appendNo: String?,
        val dcKey: String?)
