/*
 * Carries a list of devices, each with a type, channel and ID, all of which may be null.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/*
 * 功能描述：设备列表。
 */
data class GetDeviceResponse(
    val deviceList: List<DeviceList>?
) : Serializable {
    data class DeviceList(
        val deviceType: String?,
        val channel: String?,
        val deviceID: String?
    ) : Serializable
}
