/*
 * Carries message-count data, where only operateMsgNum is mutable and can be updated in place.
 */
package com.pelvatix.order.data.protocol.response

data class MsgCountResponse(val openUserId: String?,
                             val platformShopID: String?,
                             var operateMsgNum: Long?,
                             val timeStamp: String?)
