package com.pelvatix.order.data.protocol.request

/**
 * 获取配送骑手隐私号码
 * */
data class RpcRiderPhoneReq(
    val shopOrderKey: String?,
    val deliverSourceOrderKey: String?
)
