/*
 * Bundles group, shop and area IDs with an area name, all nullable strings.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateTableAreaReq(
        val groupID: String?,
        val shopID: String?,
        val areaID: String?,
        val areaName: String?
)
