/*
 * Holds device update fields, all nullable strings, with only the members a data class generates.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateDeviceInfoReq(
        val groupID:String?,
        val shopID:String?,
        val deviceName:String?,
        val itemID:String?,
        val deviceKey:String?,
        val deviceCode:String?,
        val siteBizModel:String?) {
}
