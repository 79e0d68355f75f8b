/*
 * Holds nullable group and shop IDs plus start and end report dates as strings.
 */
package com.pelvatix.shop.data.protocol.request

data class ListFoodCategoryReq(
        val groupID: String?,
        val shopID: String?,
        val startReportDate: String?,
        val endReportDate: String?

)
