/*
 * Carries one nullable item ID as its only field.
 */
package com.pelvatix.order.data.protocol.request

data class DelListReq(
        val itemID: String?
)
