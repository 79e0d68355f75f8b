package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Holds one nullable imageUrl string and is Java-serializable, so an instance can be written out
 * whole.
 */
data class BindUUResponse(
    val imageUrl: String?
) : Serializable
