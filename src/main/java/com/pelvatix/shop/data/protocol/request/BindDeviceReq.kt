/*
 * Names a group, a shop and the DeviceDtoReq device to bind.
 */
package com.pelvatix.shop.data.protocol.request

data class BindDeviceReq(
    val groupID: String?,
    val shopID: String?,
    val device: DeviceDtoReq?
)
