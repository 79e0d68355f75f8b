package com.pelvatix.order.data.protocol.request

/**
 * 保存列配置
 * */
data class SaveListReq(
    val localKey: String?
    , val localField: String?
    , val localValue: String?
)
