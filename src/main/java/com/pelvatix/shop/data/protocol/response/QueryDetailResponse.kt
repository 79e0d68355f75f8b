/*
 * Holds a promotion's detail as nested immutable data classes: a master record plus lists of time
 * windows, prices and scopes. Every property is nullable, so absent fields come through as null,
 * and dates, rates and prices stay unparsed strings. Each nested class implements Serializable
 * because serializing the outer object walks the whole graph.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryDetailResponse(
        val promotionInfo: PromotionInfo?
) : Serializable {
    /**
     * scopeLst is an Array while the other lists are ArrayLists, so the generated equals and
     * hashCode compare scopeLst by reference: equal scope contents alone don't make two instances
     * equal.
     */
    data class PromotionInfo(
            val master: Master?,
            val timeLst: ArrayList<TimeLst>?,
            val priceLst: ArrayList<PriceLst>?,
            val scopeLst: Array<ScopeLst>?
    ) : Serializable {
        data class Master(
                val startDate: String?,
                val endDate: String?,
                val status: String?,
                val isActive: String?,
                val promotionName: String?,
                val promotionCode: String?,
                val subjectType: String?,
                val validCycle: String?,
                val promotionID: String?,
                val promotionShowName: String?,
                val description: String?,
                val ruleJson: String?,
                val tagLst: String?,
                val channelLst: String?,
                val createTime: String?,
                val actionTime: String?
        ) : Serializable

        data class ScopeLst(
                val scopeType: String?,
                val targetName: String?,
                val targetUnitName: String?,
                val discountRate: String?
        ) : Serializable

        data class TimeLst(val startTime: String?, val endTime: String?) : Serializable

        data class PriceLst(
                val foodUnitID: String?,
                val foodUnitCode: String?,
                val foodName: String?,
                val foodUnitName: String?,
                val price: String?
        ) : Serializable
    }
}
