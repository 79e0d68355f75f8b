/*
 * Carries one nullable item id string and is Serializable like the other responses.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class EmpInsertResponse(
        val itemID: String?
) : Serializable
