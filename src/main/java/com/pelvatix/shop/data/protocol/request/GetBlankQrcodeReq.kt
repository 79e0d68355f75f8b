package com.pelvatix.shop.data.protocol.request

/**
 * 获取未生成二维码的订单的信息
 */
data class GetBlankQrcodeReq(val qrcodeID: String?)
