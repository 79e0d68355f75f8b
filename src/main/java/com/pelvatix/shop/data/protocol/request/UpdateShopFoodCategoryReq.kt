/*
 * Carries category edit fields as nullable Strings except type, the only non-null Int here.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateShopFoodCategoryReq(
    val groupID: String?,
    val shopID: String?,
    val departmentKey: String?,
    val foodSubjectKey: String?,
    val foodCategoryName: String?,// 分类名
    val taxRate: String?, // 税率
    val type: Int,
    val foodCategoryID: String?,// 分类id
)
