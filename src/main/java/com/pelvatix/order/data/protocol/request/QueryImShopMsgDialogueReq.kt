package com.pelvatix.order.data.protocol.request

/**
 *
 * @property openUserId String?
 * @property pageNo Int?
 * @property pageSize Int?
 * @property platformShopID String?
 * @constructor
 */
data class QueryImShopMsgDialogueReq(
    val pageNo: Int?,
    val pageSize: Int?,
    val openUserId: String?,
    val platformShopID: String?,
)
