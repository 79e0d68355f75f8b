/*
 * Page number and size are non-null Longs, while voucher code and time-range strings may be null.
 */
package com.pelvatix.order.data.protocol.request

data class QueryVoucherReq(
    val pageNo: Long,
    val pageSize: Long,
    val voucherCode: String?,
    val startTime: String?,
    val endTime: String?
)
