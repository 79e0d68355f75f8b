/*
 * Request carrying group, shop, source and card number strings, plus a nullable needCardAdditional
 * flag.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryCardInfoReq(
        val groupID:String?,
        val shopID:String?,
        val sourceWay:String?,
        val sourceType:String?,
        val cardNO:String?,
        val needCardAdditional:Boolean?
)
