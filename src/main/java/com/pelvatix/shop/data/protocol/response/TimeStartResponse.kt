/*
 * Start time split into nullable hour, minute and second strings, serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class TimeStartResponse(val hour: String?,
                             val minute: String?,
                             val second: String?) : Serializable
