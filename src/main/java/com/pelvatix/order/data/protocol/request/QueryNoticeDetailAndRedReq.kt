/*
 * Carries only a nullable noticeId, with no shop ID field alongside it.
 */
package com.pelvatix.order.data.protocol.request

data class QueryNoticeDetailAndRedReq(
    val noticeId: String?
)
