/*
 * Serializable wrapper around a single nullable appkey string.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class GxdPhoneCodeResponse(
    val appkey: String?
) : Serializable
