/*
 * Serializable response in which every property is nullable, and isBind is held as a string, not a
 * Boolean.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryShopAuthorizeResponse(
        val platformShopID: String?,
        val platformShopName: String?,
        val isBind: String?
) : Serializable
