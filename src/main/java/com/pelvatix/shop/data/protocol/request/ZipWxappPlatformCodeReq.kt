/*
 * Groups nullable group, shop and area IDs into one platform code request.
 */
package com.pelvatix.shop.data.protocol.request

data class ZipWxappPlatformCodeReq(
    val groupID: String?,
    val shopID: String?,
    val areaID: String?
)
