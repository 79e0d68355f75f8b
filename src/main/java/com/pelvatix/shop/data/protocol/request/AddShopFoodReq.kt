/*
 * Holds a request body that carries a list of food records; like any Kotlin data class it gets
 * generated equality, hashing, copy and toString, and it performs no checks on any value it is
 * given.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * foodList may be null or empty, so readers must handle both cases; because it is an ArrayList,
 * any holder of this object can still add or remove entries after construction.
 */
data class AddShopFoodReq(
    val foodList: ArrayList<Food>?
) {
    /**
     * One food item as a flat record: only type, salDayType, isActive, isOpen and
     * IsNeedConfirmFoodNumber are non-null Int and must always be supplied, while every other
     * field may be null, and values such as price, minOrderCount and isNew are kept as String and
     * are never parsed here.
     */
    data class Food(
        val groupID: String?,
        val shopID: String?,
        val foodOnlineCategoryName: String?,
        val foodCategoryKey: String?,
        val foodOnlineCategoryKey: String?,
        val foodCategoryID: String?,
        val foodOnlineCategoryID: String?,
        val type: Int,
        val foodName: String?,
        val unit: String?,
        val price: String?,
        val isSetFood: Int?,
        val setFoodDetailJson: String?,
        val setFoodDetailLst: String?,
        val tasteGroupList: String?,
        val tasteGroupListJson: String?,
        val tasteList: String?,
        val units: String?,
        val minOrderCount: String?,
        val imgePath: String?,
        val departmentKey1: String?,
        val salDayType: Int,
        val salBeginDay: String?,
        val salEndDay: String?,
        val mon: Int?,
        val tues: Int?,
        val wed: Int?,
        val thur: Int?,
        val fri: Int?,
        val sat: Int?,
        val sun: Int?,
        val salTimeType: String?,
        val salTimeJson: String?,
        val batchingFoodJson: String?,
        val batchingFoodCategoryID: String?,
        val isActive: Int,
        val isOpen: Int,
        val IsNeedConfirmFoodNumber: Int,
        val batchingFoodTagID: String?,
        val clickAlertMess: String?,
        val isSpecialty: String?,
        val isRecommend: String?,
        val isNew: String?,
        val isDiscount: String?,
        val makingMethodGroupList: String?,
        val makingMethodList: String?,
        val makingMethodIsMultiple: String?,
        val makingMethodIsRequired: String?,
        val vipPrice: String?
    )
}
