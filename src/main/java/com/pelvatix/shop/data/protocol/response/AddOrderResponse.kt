/*
 * Pairs nullable prepayment info with a contract code, serializable as one object.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class AddOrderResponse(
        val prePayInfo: String?,
        val contractCode: String?
) : Serializable
