/*
 * Carries a serializable, nullable list of stat entries, each pairing a success count with an
 * exception count.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class CountRes(

        val statCountList: List<StatCount>?

): Serializable {
        data class StatCount(
                val successCount: Int,
                val exceptionCount: Int
        ):Serializable
}
