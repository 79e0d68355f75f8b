package com.pelvatix.shop.data.protocol.request

/**
 * 获取门店下的设备列表
 */
data class GetDeviceInfoLstReq(
	val groupID: String?,
	val shopID: String?
)
