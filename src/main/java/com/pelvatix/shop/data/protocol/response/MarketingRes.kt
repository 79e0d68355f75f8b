package com.pelvatix.shop.data.protocol.response

/**
 * marketing(营销) 列表返回信息
 */
data class MarketingRes(
    var type: String?,
    var name: String?,
    var content: String?
)
