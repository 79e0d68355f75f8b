/*
 * Request data whose ids and report-date range are all nullable strings.
 */
package com.pelvatix.provider.common.data

data class CountByShopReq(
    val groupID: String?,
    val shopID: String?,
    val startReportDate: String?,
    val endReportDate: String?
)
