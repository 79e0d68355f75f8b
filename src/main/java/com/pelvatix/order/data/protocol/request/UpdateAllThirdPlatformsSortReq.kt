/*
 * Request body that wraps one broadcast route, whose platformList gives each platform's code,
 * order and call interval as nullable strings.
 */
package com.pelvatix.order.data.protocol.request

import androidx.annotation.Keep

@Keep
data class UpdateAllThirdPlatformsSortReq(
    val broadcastRoute: BroadcastRoute?
) {
    @Keep
    data class BroadcastRoute(
        val id: String?,
        val orgType: String?,
        val platformList: ArrayList<PlatformList>?
    )

    @Keep
    data class PlatformList(
        val callInterval: String?,
        val platformOrder: String?,
        val platformCode: String?,
        val id: String?
    )
}
