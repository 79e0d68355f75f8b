package com.pelvatix.shop.data.protocol.request

/**
 *FileName: ActivateReq
 */
data class ActivateReq(
    val deviceKey:String?,
    val salt:String?,
    val productCode:String?,
    val productVersion:String?,
    val deviceModel:String?,
    val deviceScreen:String?,
    val devicePlatform:String?,
    val osVersion:String?,
    val deviceType:String?,
    val deviceName:String?
)
