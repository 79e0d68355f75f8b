/*
 * Holds one statistics row as nullable strings, so callers must parse numbers themselves.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class MoreStaticResponse(
    val distanceORTime: String?,
    val num: String?,
    val percentNum: String?,
    val percent: String?
) : Serializable
