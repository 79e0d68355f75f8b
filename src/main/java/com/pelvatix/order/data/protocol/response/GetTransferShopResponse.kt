/*
 * Wraps a nullable list of ShopDOList shop records whose fields are all nullable strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class GetTransferShopResponse(
    val shopDOList: ArrayList<ShopDOList>?
) : Serializable {
    /**
     * A plain class rather than a data class, so equals compares references, not fields.
     */
    class ShopDOList(
        val groupID: String?,
        val transferShopID: String?,
        val shopName: String?,
        val shopID: String?,
        val registerMobile: String?,
        val id: String?
    ) : Serializable
}
