package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Opening time picked as hour, minute and second strings.
 */
data class TimeStartResponse(val hour: String?,
                             val minute: String?,
                             val second: String?) : Serializable
