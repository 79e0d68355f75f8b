/*
 * Plain key/value pair of nullable strings, compared by both fields.
 */
package com.pelvatix.shop.data.protocol.response

data class ItemMap(
    val key: String?,
    val value: String?
)
