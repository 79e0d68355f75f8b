/*
 * Request holding group ID, shop ID and mobile number for rebinding; all nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class RebindSmsReq(
    val groupID: String?,
    val shopID: String?,
    val mobile: String?)
