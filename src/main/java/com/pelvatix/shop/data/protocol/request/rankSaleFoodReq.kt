/*
 * Data class of nullable fields bundling group, shop, category, date range and sort options for a
 * food-sales ranking request.
 */
package com.pelvatix.shop.data.protocol.request

data class rankSaleFoodReq(
    val groupID: String?,
    val shopID: String?,
    val foodCategoryKey: String?, //分类
    val startReportDate: String?,
    val endReportDate: String?,
    val saleCountSort: String?, //销量
    val saleAmountSort: String? //销售额
)
