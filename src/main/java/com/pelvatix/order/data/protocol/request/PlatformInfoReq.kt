/*
 * Carries platform, group and city attributes as nullable strings, so any field may be left out.
 */
package com.pelvatix.order.data.protocol.request

data class PlatformInfoReq (
        val groupId: String?,
        val groupName: String?,
        val type:String?,
        val platformCode: String?,
        val subPlatformType: String?,
        val cityName: String?,
        val thirdProductType: String?,
        val specialKey: String?

)
