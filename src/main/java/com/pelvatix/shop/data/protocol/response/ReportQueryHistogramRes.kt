/*
 * Holds a nullable list of order time and amount string pairs.
 */
package com.pelvatix.shop.data.protocol.response

data class ReportQueryHistogramRes(
    val histograms: List<Histograms>?
) {
    data class Histograms(
        val orderTime: String?,
        val orderAmount: String?
    )
}
