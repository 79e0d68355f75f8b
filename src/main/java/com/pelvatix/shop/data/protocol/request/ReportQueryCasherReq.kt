/*
 * Report query with non-null integer group and shop IDs, string times and timeUnit.
 */
package com.pelvatix.shop.data.protocol.request

data class ReportQueryCasherReq(
        val groupID: Int,
        val shopID: Int,
        val startTime:String?,
        val endTime:String?,
        val timeUnit:Int
)
