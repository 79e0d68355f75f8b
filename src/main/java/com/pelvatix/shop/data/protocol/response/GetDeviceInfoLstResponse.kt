/*
 * Carries a device info list; the outer class and each nested entry implement Serializable, and
 * every value may be null.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/*
 * 功能描述：设备信息列表。
 */
data class GetDeviceInfoLstResponse(
    val deviceInfoList: List<DeviceInfo>?
) : Serializable {
    /**
     * Run and request times are kept as raw, unparsed strings.
     */
    data class DeviceInfo(
        val deviceName: String?,
        val itemID: String?,
        val deviceKey: String?,
        val deviceCode: String?,
        val siteBizModel: String?,
        val firstRunTime: String?,
        val lastRequestTime: String?
    ) : Serializable
}
