/*
 * Holds an optional ShopPlatformInfo, whose reportId, isplayArea and isgroupByding are all
 * nullable strings.
 */
package com.pelvatix.order.data.protocol.response

data class QueryUURes (
        val shopPlatformInfo: ShopPlatformInfo?
){
        data class ShopPlatformInfo(
                val reportId: String?,
                val isplayArea: String?,
                val isgroupByding: String?
        )
}
