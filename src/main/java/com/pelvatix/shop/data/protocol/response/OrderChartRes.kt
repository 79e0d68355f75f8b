/*
 * Serializable chart response pairing grouped order points with the time unit they are grouped by.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class OrderChartRes(

    val chartList: List<OrderChartVO>?,
    val temporalUnit: String?
) : Serializable {

    /**
     * Each point keeps its date, paid amount and count as nullable strings that callers must
     * parse.
     */
    data class OrderChartVO(
        val groupDateTime: String?,
        val paidAmount: String?,
        val orderCount: String?
    ) : Serializable
}
