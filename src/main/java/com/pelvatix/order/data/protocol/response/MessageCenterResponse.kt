/*
 * Carries one message-centre entry, with each field as a nullable string, including count and
 * platform code.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class MessageCenterResponse(
    val url: String?,
    val name: String?,
    val messageContent: String?,
    val time: String?,
    val count: String?,
    val platformCode: String?
) : Serializable
