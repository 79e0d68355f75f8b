/*
 * Wraps an optional list of field, value, key entries; entries are Serializable so the list
 * serializes too.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class CancalOrderHistoryResponse(
    val localCacheList: List<PlatformStatusInfo>?
):Serializable{
    data class PlatformStatusInfo(
        val localField: String?,
        val localValue: String?,
        val localKey: String?
    ):Serializable
}
