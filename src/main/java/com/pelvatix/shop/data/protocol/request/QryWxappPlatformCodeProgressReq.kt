/*
 * Request holding nullable group, shop, area and table ID strings.
 */
package com.pelvatix.shop.data.protocol.request

data class QryWxappPlatformCodeProgressReq(
    val groupID: String?,
    val shopID: String?,
    val areaID: String?,
    val tableIDs: String?
)
