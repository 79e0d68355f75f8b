package com.pelvatix.order.data.protocol.request

/**
 * 解绑第三方平台
 */

data class UnBindReq(val groupID: String?, val shopID: String?, val platformShopID: String?,val platformShopName: String?)
