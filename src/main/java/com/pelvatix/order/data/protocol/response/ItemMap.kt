/*
 * One nullable key-value string pair, not Serializable, unlike its sibling responses.
 */
package com.pelvatix.order.data.protocol.response

data class ItemMap(
    val key: String?,
    val value: String?
)
