package com.pelvatix.shop.data.protocol.request

/**
 * description:门店科目查询请求
 */
data class ShopSubjectQueryReq(
    val groupID: String?,
    val shopID: String?
)
