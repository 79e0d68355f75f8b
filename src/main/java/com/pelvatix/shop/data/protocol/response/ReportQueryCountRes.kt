/*
 * Models a nullable report summary plus payment and refund breakdowns keyed by pay way, with every
 * amount, count and percentage kept as a nullable string, so callers must parse and null-check
 * values themselves.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class ReportQueryCountRes(
    val chartData: ChartData?
) : Serializable {
    /**
     * Each nested class also implements Serializable, because serializing the outer object walks
     * this whole graph of fields.
     */
    data class ChartData(
        val summary: Summary?,
        val paymentList: List<Payment>?,
        val refundList: List<Refund>?
    ) : Serializable {
        data class Summary(
            val totalAmount: String?,
            val feeAmount: String?,
            val payAmount: String?,
            val refundAmount: String?,
            val payCount: String?,
            val refundCount: String?
        ) : Serializable

        data class Payment(
            val payWayType: String?,
            val tradeAmount: String?,
            val tradeCount: String?,
            val percentage: String?
        ) : Serializable

        data class Refund(
            val payWayType: String?,
            val tradeAmount: String?,
            val tradeCount: String?,
            val percentage: String?
        ) : Serializable
    }
}
