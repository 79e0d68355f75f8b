/*
 * Request body for adding a promotion: one nullable wrapper holding a master record plus lists of
 * time windows, food prices and food scopes. Every value is nullable and every scalar is a String.
 */
package com.pelvatix.shop.data.protocol.request

import java.util.ArrayList

data class AddPromotionReq(
    val promotionInfo: PromotionInfo?
) {

    /**
     * scopeLst, shareLst and cardScopeList all use the PromotionFoodScope shape, so their entries
     * differ only by the list that holds them.
     */
    data class PromotionInfo(
        val master: PromotionMaster?,
        val timeLst: ArrayList<PromotionTime>?,
        val priceLst: ArrayList<PromotionFoodPrice>?,
        val scopeLst: ArrayList<PromotionFoodScope>?,
        val shareLst: ArrayList<PromotionFoodScope>?,
        val cardScopeList: ArrayList<PromotionFoodScope>?
    )

    /**
     * Fields that hold several values, such as shopIDLst, tagLst and channelLst, and the rules in
     * ruleJson, are each carried as a single String rather than a collection.
     */
    data class PromotionMaster(
        val promotionID: String?,
        val groupID: String?,
        val promotionName: String?,
        val promotionCode: String?,
        val promotionType: String?,
        val startDate: String?,
        val endDate: String?,
        val validCycle: String?,
        val shopIDLst: String?,
        val orderTypeLst: String?,
        val ruleJson: String?,
        val subjectType: String?,
        val isActive: String?,
        val maintenanceLevel: String?,
        val usageMode: String?,
        val channelID: String?,
        val sourceType: String?,
        val tagLst: String?,
        val channelLst: String?
    )

    data class PromotionTime(
        val startTime: String?,
        val endTime: String?
    )

    data class PromotionFoodPrice(
        val foodUnitID: String?,
        val foodUnitCode: String?,
        val foodName: String?,
        val foodUnitName: String?,
        val price: String?
    )

    /**
     * Each entry names its target by code, ID and name, and any of these may be null.
     */
    data class PromotionFoodScope(
        val scopeType: String?,
        val targetCode: String?,
        val targetID: String?,
        val targetName: String?,
        val targetUnitName: String?
    )

}
