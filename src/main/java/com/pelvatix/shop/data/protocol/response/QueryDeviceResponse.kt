/*
 * Holds one device's channel and key as nullable, unparsed strings, serializable as one object.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryDeviceResponse(
        val channel: String?,
        val channelName: String?,
        val deviceKey: String?,
        val deviceType: String?) : Serializable
