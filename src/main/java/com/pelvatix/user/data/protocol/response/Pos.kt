/*
 * Holds a nullable device list alongside non-null total and active device counts.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class Pos(
    val list: kotlin.collections.List<List>?,
    val deviceCount: Int,
    val activeDeviceCount: Int//激活
) : Serializable {
    data class List(
        val devSn: String?,
        val shopName: String?,
        val shopID: Long,
        val bindType: Int,
        val bindTime: Long?,
        val activeTime: Long
    ) : Serializable
}
