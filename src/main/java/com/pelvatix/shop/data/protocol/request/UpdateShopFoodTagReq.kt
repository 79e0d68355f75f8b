/*
 * Carries tag edit fields; userVisable is the only non-null Int, and foodIDs is one String.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateShopFoodTagReq(
    val groupID: String?,
    val shopID: String?,
    val itemID: String?,
    val tagName: String?,//编辑时输入名称
    val tagType: String?,//编辑时选择类型
    val userVisable: Int,//用户可见
    val foodIDs: String?, //编辑菜品标签时选择的id
)
