/*
 * Names a device to unbind by nullable group, shop and device IDs.
 */
package com.pelvatix.shop.data.protocol.request

data class UnbindDeviceReq(
    val groupID: String?,
    val shopID: String?,
    val deviceID: String?
)
