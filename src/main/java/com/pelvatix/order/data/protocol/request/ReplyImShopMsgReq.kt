/*
 * Holds a reply message's content, type and source plus its target ids; any field may be null.
 */
package com.pelvatix.order.data.protocol.request

data class ReplyImShopMsgReq(
    val msgContent: String?
    ,val msgType: String?
    ,val msgSource: String?
    ,val openUserId: String?
    ,val platformShopID: String?
)
