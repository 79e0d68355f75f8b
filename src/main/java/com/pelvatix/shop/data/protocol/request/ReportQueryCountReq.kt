/*
 * Same fields as ReportQueryCasherReq, except that shopID here may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class ReportQueryCountReq(
        val groupID: Int,
        val shopID: Int?,
        val startTime:String?,
        val endTime:String?,
        val timeUnit:Int
)
