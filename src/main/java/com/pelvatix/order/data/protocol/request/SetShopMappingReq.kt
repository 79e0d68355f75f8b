/*
 * Holds a nullable list of platformShopIDs strings as one data class.
 */
package com.pelvatix.order.data.protocol.request

data class SetShopMappingReq(
    val platformShopIDs: ArrayList<String>?,
)
