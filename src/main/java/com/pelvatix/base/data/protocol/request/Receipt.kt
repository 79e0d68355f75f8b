/*
 * Wraps a single nullable msgId string as a read-only data value.
 */
package com.pelvatix.base.data.protocol.request

data class Receipt(
        val msgId: String?
)
