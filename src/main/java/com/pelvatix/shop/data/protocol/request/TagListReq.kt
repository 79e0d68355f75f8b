/*
 * Wraps a single nullable group ID as a request value.
 */
package com.pelvatix.shop.data.protocol.request

data class TagListReq(
    val groupID: String?
)
