/*
 * Holds group and shop identity, shop name and one nested switch setting, every field nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class SetSwitchReq(
    val groupID : String?,
    val shopID : String?,
    val shopName : String?,
    val shopSwitch : ShopSwitchDto?
)
