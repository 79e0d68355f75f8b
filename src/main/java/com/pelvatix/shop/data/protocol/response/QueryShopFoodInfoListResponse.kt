/*
 * Holds one response of a paged food-item query: records carries the item list and pageHeader the
 * paging values, both nullable. Every nested property is nullable as well, so callers must handle
 * absent values. The outer class and both nested classes implement Serializable so the object
 * graph can pass through Java serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

/**
 * 商品数据列表
 */
data class QueryShopFoodInfoListResponse(
        val records: List<Records>?,
        val pageHeader: PageHeader?
) : Serializable {

    /**
     * Paging values are kept as nullable strings, so callers must parse them, and cope with null
     * or non-numeric text, before any arithmetic.
     */
    data class PageHeader(
            val pageCount: String?,
            val totalSize: String?,
            val pageNo: String?,
            val pageSize: String?
    ) : Serializable

    /**
     * Describes one food item. Several fields (the *Json ones, makingMethodList, setFoodDetailLst)
     * hold raw text that needs separate parsing. As a data class, equals and hashCode use every
     * property, including the var ones. Reassigning any var, such as itemID or specList, changes
     * the hash, so an instance mutated while held in a HashSet or used as a HashMap key can no
     * longer be found.
     */
    data class Records(
        val foodOnlineName: String?,
        val description: String?,
        val foodCategoryName: String?,
        val foodOnlineCategoryName: String?,
        val initClickAmount: String?,
        val salEndDay: String?,
        val makingMethodList: String?,
        val price: String?,
        val vipPrice: String?,
        val makingMethodIsMultiple: String?,
        val makingMethodIsRequired: String?,
        val unitTransferCommission: String?,
        val foodCategoryID: String?,
        val foodOnlineCategoryID: String?,
        val foodCategoryKey: String?,
        val foodOnlineCategoryKey: String?,
        val foodID: String?,
        val foodKey: String?,
        val foodCode: String?,
        val type: Int?,
        val foodName: String?,
        val isSetFood: Int?,
        val setFoodDetailJson: String?,
        val setFoodDetailLst: String?,
        var tasteGroupListJson: String?,
        var makingMethodGroupListJson: String?,
        val units: String?,
        val minOrderCount: String?,
        var imgePath: String?,
        val departmentKey1: String?,
        val salDayType: Int?,
        val salBeginDay: String?,
        val mon: Int?,
        val tues: Int?,
        val wed: Int?,
        val thur: Int?,
        val fri: Int?,
        val sat: Int?,
        val sun: Int?,
        val salTimeType: Int?,
        val salTimeJson: String?,
        val batchingFoodJson: String?,
        val batchingFoodCategoryID: String?,
        val isActive: Int?,
        val foodIsActive: Int?,
        val unit: String?,
        val unitKey: String?,
        var itemID: String?,
        val rowKey: String?,
        val actionType: String?,
        val foodEstimateCost: String?,
        val number: String?,
        val addPrice: String?,
        val fulfilledPrice: String?,
        val selected: String?,
        val limitCount: String?,
        val key: String?,
        val IsNeedConfirmFoodNumber: Int?,
        var isMutiSpec: Int?,
        var priceList: ArrayList<String>?,
        var unitList: ArrayList<String>?,
        var isOpen: Int?,
        var specList: ArrayList<SpecificationsResponse.Specification>?,
        var clickAlertMess: String?,
        var isSpecialty: String?,
        var isRecommend: String?,
        var isNew: String?,
        var isDiscount: String?
    ) : Serializable
}
