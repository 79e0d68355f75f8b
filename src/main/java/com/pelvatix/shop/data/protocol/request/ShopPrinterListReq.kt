package com.pelvatix.shop.data.protocol.request

/**
 * description : 店铺打印机列表请求
 */
data class ShopPrinterListReq(
    val groupID: String?,
    val shopID: String?
)
