package com.pelvatix.shop.data.protocol.request

/**
 * @Description : 二维码生成（桌台码）
 */
data class QueryTableWxAppPlatformCodeReq (
        val groupID: String?,
        val shopID: String?,
        val areaID: String?,
        val tableIDs: String?
        )
