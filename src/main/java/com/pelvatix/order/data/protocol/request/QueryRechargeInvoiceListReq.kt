/*
 * Describes a paged list query bounded by beginTime and endTime.
 */
package com.pelvatix.order.data.protocol.request

/**
 * pageNo and pageSize alone are non-null.
 */
data class QueryRechargeInvoiceListReq(
        val groupID: String?,
        val shopID: String?,
        val deviceInfo: String?,
        val employee: String?,
        val shopInfo: String?,
        val beginTime: String?,
        val endTime: String?,
        val pageNo: Long,
        val pageSize: Long
)
