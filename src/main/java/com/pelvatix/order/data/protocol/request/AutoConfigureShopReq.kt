package com.pelvatix.order.data.protocol.request

/**
 * 门店自动配置请求对象
 */
data class AutoConfigureShopReq(
        val shopInfo: ShopInfoReq?,
        val platformInfo: PlatformInfoReq?,
        val operator: String?
)
