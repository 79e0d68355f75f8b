package com.pelvatix.shop.data.protocol.request

/**
 * 描述 新增打印机
 */
data class AddPrinterReq(
    val groupID: String?,
    val shopID: String?,
    val printer: CloudPrinterDtoReq?
    )
