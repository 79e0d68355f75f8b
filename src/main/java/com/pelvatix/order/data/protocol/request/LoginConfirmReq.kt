/*
 * Holds required Int loginType and groupID plus nullable deviceID, settleID, shopID and casherID.
 */
package com.pelvatix.order.data.protocol.request

data class LoginConfirmReq(val loginType: Int,
                           val groupID: Int,
                           val deviceID: String?,
                           val settleID: Int?,
                           val shopID: Int?,
                           val casherID: Int?)
