/*
 * Holds nullable order filters: report date range, status list, channel and shop identifiers.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Data class, so copy() can change one filter.
 */
data class CountOrderReq(
        val groupID: String?,
        val shopID: String?,
        val startReportDate: String?,
        val endReportDate: String?,
        val orderSubType: String?,
        val orderStatusList: ArrayList<String>?,
        val channelKey: String?,
        val empCode: String?
)
