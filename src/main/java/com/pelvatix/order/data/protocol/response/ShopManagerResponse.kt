/*
 * Serializable holder for a nullable shop name and address.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ShopManagerResponse(
        val name: String?,
        val address: String?
) : Serializable
