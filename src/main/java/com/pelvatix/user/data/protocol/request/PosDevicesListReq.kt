/*
 * Request carrying a single non-null Long shop ID, compared by value.
 */
package com.pelvatix.user.data.protocol.request

data class PosDevicesListReq(
    val shopID: Long
)
