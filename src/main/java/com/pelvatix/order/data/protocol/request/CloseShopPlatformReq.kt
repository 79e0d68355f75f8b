/*
 * Immutable request holder of nullable strings: group, shop, device, employee, platform code,
 * operator and phone code.
 */
package com.pelvatix.order.data.protocol.request

data class CloseShopPlatformReq(
        val groupId: String?,
        val shopId: String?,
        val deviceInfo: String?,
        val employee: String?,
        val shopInfo: String?,
        val platformCode: String?,//	平台编码
        val operator: String?,
        val phoneCode: String?)
