package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Closing time picked as hour, minute and second strings.
 */
data class TimeEndResponse(val hour: String?,
                           val minute: String?,
                           val second: String?) : Serializable
