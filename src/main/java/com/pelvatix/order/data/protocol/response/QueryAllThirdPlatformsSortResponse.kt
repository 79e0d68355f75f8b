/*
 * Nullable, Serializable response tree: an optional broadcast route holds an id and an optional
 * list of platform entries.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryAllThirdPlatformsSortResponse(
        val broadcastRoute: BroadcastRoute?
) : Serializable {

    data class BroadcastRoute(
            val platformList: ArrayList<PlatformList>?,
            val id: String?
    ) : Serializable

    /**
     * Each entry keeps its order and call interval as strings, not numbers.
     */
    data class PlatformList(
            val id: String?,
            val platformName: String?,
            val platformCode: String?,
            val platformOrder: String?,
            val callInterval: String?
    ) : Serializable
}
