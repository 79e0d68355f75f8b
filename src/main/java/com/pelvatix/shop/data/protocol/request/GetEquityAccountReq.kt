package com.pelvatix.shop.data.protocol.request

/**
 * 获取我的权益
 */
data class GetEquityAccountReq(
val groupID: String?
)
