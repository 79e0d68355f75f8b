/*
 * Response body pairing a numeric type with an optional URL.
 */
package com.pelvatix.order.data.protocol.response.printer

data class FeedBackRes(
        val type: Int,
        val url: String?
)
