package com.pelvatix.order.data.protocol.request

/**
 * 绑定或修改配送账号请求对象
 */
data class BindDcConfigureReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val platformInfo: String?,
    val equityAccountNo: String?,
    val specialKey: String?,
    val platformCode: String?,
    val connectType: String?,
    val appkey: String?,
    val secret: String?,
    val thirdShopId: String?,
    val password: String?,
    val userIp : String?,
    val phoneCode:String?,
    val userPassword:String?,
    val username :String?

)
