/*
 * Holds one field, messageToken, which may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class SytaRexReq(
    val messageToken: String?
)
