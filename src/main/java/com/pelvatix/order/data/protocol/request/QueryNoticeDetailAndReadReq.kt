/*
 * Carries a shop ID together with a notice ID, and either one may be null.
 */
package com.pelvatix.order.data.protocol.request

data class QueryNoticeDetailAndReadReq(
    val shopID: String?,
    val noticeId: String?
)
