/*
 * Carries shop parameters as pairs of nullable itemID and localValue strings, all Serializable.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class QueryListResponse(
    val shopParams: List<ShopParam>?
) : Serializable {
    data class ShopParam(
        val itemID: String?,
        val localValue: String?
    ) : Serializable
}
