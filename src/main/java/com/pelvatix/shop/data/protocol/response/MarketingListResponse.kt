/*
 * Holds one page of promotions with its paging counts as strings; every field is nullable and
 * nested entries are also Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 营销列表
 */
data class MarketingListResponse(
    val promotionLst: List<PromotionMaster>?,
    val pageNo: String?,
    val pageSize: String?,
    val totalSize: String?,
    val pageCount: String?
) : Serializable {
    /**
     * Dates, the active flag and ruleJson stay unparsed strings; tagLst is one String, not a list.
     */
    data class PromotionMaster(
        val promotionType: String?,
        val promotionID: String?,
        val promotionName: String?,
        val promotionShowName: String?,
        val description: String?,
        val tagLst: String?,
        val isActive: String?,
        val ruleJson: String?,
        val startDate: String?,
        val endDate: String?,
        val createTime: String?,
        val actionTime: String?
    ) : Serializable
}
