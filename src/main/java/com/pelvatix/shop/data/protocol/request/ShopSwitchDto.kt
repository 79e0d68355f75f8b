/*
 * Holds scope, parameter name and value as nullable strings; SetSwitchReq nests one.
 */
package com.pelvatix.shop.data.protocol.request

data class ShopSwitchDto(
    val scope: String?,
    val paramName: String?,
    val paramValue: String?
)
