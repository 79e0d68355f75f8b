/*
 * Holds one nullable flag string, which defaults to "1" when the caller omits it.
 */
package com.pelvatix.order.data.protocol.request

data class QueryTemplateSupportListReq(
    val flag: String? = "1"
)
