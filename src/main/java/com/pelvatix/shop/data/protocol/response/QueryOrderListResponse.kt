/*
 * Holds one page of order summaries and a flag saying whether more remain; both classes are
 * Serializable for Java serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryOrderListResponse(
    val orderMasterList: List<OrderMasterVO>?,
    val hasMore: Boolean
) : Serializable {

    /**
     * Every field is a nullable String, so amounts, counts and times are kept as text.
     */
    data class OrderMasterVO(
        val saasOrderKey: String?,
        val saasOrderNo: String?,
        val channelKey: String?,
        val channelName: String?,
        val orderStatus: String?,
        val paidAmount: String?,
        val createTime: String?,
        val orderTagName: String?,
        val reverseCheckoutCount: String?,
        val foodCancelNumber: String?,
        val foodAmount: String?
    ) : Serializable

}
