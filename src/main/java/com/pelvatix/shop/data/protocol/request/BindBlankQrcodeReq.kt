package com.pelvatix.shop.data.protocol.request

/**
 * Every field is nullable, so nothing here requires a value to be present.
 */
data class BindBlankQrcodeReq(
    val groupID: String?,//集团号
    val shopID: String?,//门店ID
    val qrcodeID: String?,//二维码ID编码
    val param1: String?,//桌台
    val param2: String?,//渠道
    val param3: String?,//店地址
    val actionUser: String?//用户Code
)
