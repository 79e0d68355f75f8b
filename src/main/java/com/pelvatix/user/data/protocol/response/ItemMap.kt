/*
 * Pairs one nullable string key with one nullable string value; generated equality compares both.
 */
package com.pelvatix.user.data.protocol.response

data class ItemMap(
        val key: String?,
        val value: String?
)
