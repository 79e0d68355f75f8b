/*
 * Request describing a device by key, name and type, all nullable.
 */
package com.pelvatix.base.data.protocol.request

data class DeviceInfoReq(val deviceKey: String?, val deviceName: String?, val deviceType: String?)
