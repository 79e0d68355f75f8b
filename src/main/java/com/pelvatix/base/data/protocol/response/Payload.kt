/*
 * Models a message envelope of id, type and timestamp around optional order content with amount
 * and voice text.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class Payload(
    val msgId: String?,
    val msgType: String?,
    val timestamp: String?,
    val payload: PayloadContent?
) : Serializable {
    data class PayloadContent(
        val orderKey: String?,
        val payAmount: String?,
        val voiceMessage: String?
    ) : Serializable {
        /**
         * Labels output "Payload" rather than the default class name "PayloadContent".
         */
        override fun toString(): String =
            "Payload(orderKey=$orderKey, payAmount=$payAmount, voiceMessage=$voiceMessage)"
    }
}
