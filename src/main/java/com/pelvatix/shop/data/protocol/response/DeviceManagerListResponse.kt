/*
 * One device entry with a name, number, status and two time fields, all nullable strings.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class DeviceManagerListResponse(
    val deviceName: String?,
    val deviceNO: String?,
    val status: String?,
    val registerTime: String?,
    val startingTime: String?
) : Serializable
