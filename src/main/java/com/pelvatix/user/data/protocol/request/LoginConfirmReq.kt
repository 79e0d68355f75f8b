/*
 * Login confirmation request value; loginType and groupID are required, the other four nullable.
 */
package com.pelvatix.user.data.protocol.request

data class LoginConfirmReq(
    val loginType: Int,
    val groupID: Int,
    val deviceID: String?,
    val settleID: Int?,
    val shopID: Int?,
    val casherID: Int?
)
