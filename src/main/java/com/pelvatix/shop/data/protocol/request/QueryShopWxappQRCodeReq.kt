package com.pelvatix.shop.data.protocol.request

/**
 * @Description : 二维码生成
 */
data class QueryShopWxappQRCodeReq(
    val groupID: String?,
    val shopID: String?,
    val QRType: String?,
    val area_ID: String?,
    val tableIDs: String?
)
