package com.pelvatix.shop.data.protocol.request

/**
 * times 重复打印次数
 * printerUse 打印机用途
 */
data class PrintOrderReq(
    val groupID:String?,
    val shopID:String?,
    val printerIDList:ArrayList<String>?,
    val saasOrderKey:String?,
    val times:String?,
    val printerUse:String?
)
