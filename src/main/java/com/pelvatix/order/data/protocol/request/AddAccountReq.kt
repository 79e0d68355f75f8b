/*
 * Combines group, shop, device, employee and shop-info context with one AccountDtoReq and a list
 * of its AccountShopDtoReq links.
 */
package com.pelvatix.order.data.protocol.request

data class AddAccountReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val account: AccountDtoReq?,
    val accountShop: List<AccountShopDtoReq>?
)
