/*
 * Request wrapping one nullable promotionID; being a data class, it gets equals and copy.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryDetailReq(
        val promotionID:String?
)
