package com.pelvatix.shop.data.protocol.request

/**
 * description:门店科目删除请求
 */
data class ShopSubjectDeleteReq(
    val groupID: String?,
    val shopID: String?,
    val itemID: String?
)
