/*
 * Holds a voucher code and thirdShopID; either may be null.
 */
package com.pelvatix.order.data.protocol.request

data class PrepareReq(
    //小票码
    val voucherCode: String?,
    val thirdShopID: String?

)
