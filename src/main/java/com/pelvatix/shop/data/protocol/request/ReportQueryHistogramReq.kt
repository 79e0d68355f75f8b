/*
 * Histogram query with the same fields and nullability as ReportQueryCountReq.
 */
package com.pelvatix.shop.data.protocol.request

data class ReportQueryHistogramReq(
        val groupID: Int,
        val shopID: Int?,
        val startTime:String?,
        val endTime:String?,
        val timeUnit:Int

)
