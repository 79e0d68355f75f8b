/*
 * Bundles an order request: a list of product lines plus title, total money, remark, buyer group,
 * linked shops, invite code and pay channel.
 */
package com.pelvatix.shop.data.protocol.request

data class UnifyOrderReq(
    val orderProductDetailStr: ArrayList<UnifyOrderDetailReq>?,
    val transOrderTitle: String?,
    val transOrderTotalMoney: String?,
    val transOrderRemark: String?,
    val buyerGroupID: String?,
    val buyerGroupName: String?,
    val linkShopIDs: String?,
    val linkShopInfoJson: String?,
    val inviteEmpCode: String?,
    val payChannelName: String?
):java.io.Serializable
