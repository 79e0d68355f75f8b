/*
 * Wraps a nullable list of link and table name pairs, so the whole result can pass through Java
 * serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 批量查询店内二维码链接
 */
data class QueryShopWxappQRCodeResponse(
    val codeMaps: List<WxappQRCodeMap>?
) : Serializable {

    /**
     * Ties one platform link URL to its table name; either may be null.
     */
    data class WxappQRCodeMap(
        val wxAppPlatformUrl: String?,
        val tableName: String?
    ) : Serializable
}
