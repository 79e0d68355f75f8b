package com.pelvatix.order.data.protocol.request

/**
 * 移除账号
 * */
data class RemoveAccountReq(
    val groupID: String? //总部
    ,val shopID: String? //门店
    ,val deviceInfo: String? //设备信息
    ,val employee: String?   //操作人信息
    ,val shopInfo: String?   //门店信息
    ,val accountID: String?   //账号code
    ,val accountFrom: String?   //来源渠道
)
