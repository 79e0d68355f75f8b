/*
 * Carries a shop's list of tips, each paired with a time interval, for one update request.
 */
package com.pelvatix.order.data.protocol.request

data class UpdateShopTipsListReq(
    val groupId: String?,
    val shopId: String?,
    val dcShopTipsList: ArrayList<DcShopTips>?
) {
    data class DcShopTips(
        val timeInterval: String?,
        val tips: String?
    )
}
