/*
 * Models a channel query reply as a nullable list of channel name and key pairs.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryChannelResponse(
        val channels: List<SaasChannel>?) : Serializable {

    data class SaasChannel(
            val channelName: String?,
            val channelKey: String?) : Serializable
}
