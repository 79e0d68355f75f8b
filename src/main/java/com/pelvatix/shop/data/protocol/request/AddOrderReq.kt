/*
 * Wraps the whole order as one nullable string named reqModel.
 */
package com.pelvatix.shop.data.protocol.request

data class AddOrderReq(
    val reqModel:String?
)
