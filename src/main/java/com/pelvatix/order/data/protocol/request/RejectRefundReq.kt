package com.pelvatix.order.data.protocol.request

/**
 * 退款审核驳回
 * */
data class RejectRefundReq(
    val groupID: String? //总部
    ,val shopID: String? //门店
    ,val deviceInfo: String? //设备信息
    ,val employee: String?   //操作人信息
    ,val shopInfo: String?   //门店信息
    ,val orderKey: String?   //订单key
    ,val rejectCause: String?  //驳回原因
)
