/*
 * Holds a date range, group ID, service code and paging values, with paging also passed as
 * strings.
 */
package com.pelvatix.shop.data.protocol.request

data class QuerySMSDataReq(
    val startDate: String?,
    val endDate: String?,
    val groupId: String?,
    val serviceCode: String?,
    val pageNo: String?,
    val pageSize: String?
)
