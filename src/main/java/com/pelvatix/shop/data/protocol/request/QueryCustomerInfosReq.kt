/*
 * Paged request in which groupID and keyWord may be null, but pageNo and pageSize cannot.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryCustomerInfosReq(
        val groupID:String?,
        val keyWord:String?,
        val pageNo:Int,
        val pageSize:Int
)
