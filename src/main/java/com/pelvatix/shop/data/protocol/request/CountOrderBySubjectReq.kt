/*
 * Holds the nullable filter values for one order count request.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Same fields as CountOrderReq; equality compares all eight values.
 */
data class CountOrderBySubjectReq(
        val groupID: String?,
        val shopID: String?,
        val startReportDate: String?,
        val endReportDate: String?,
        val orderSubType: String?,
        val orderStatusList: ArrayList<String>?,
        val channelKey: String?,
        val empCode: String?
)
