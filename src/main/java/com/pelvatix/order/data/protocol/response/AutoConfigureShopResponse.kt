package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Holds one nullable url string and is Java-serializable, so an instance can be written out whole.
 */
data class AutoConfigureShopResponse(
    val url: String?
) : Serializable
