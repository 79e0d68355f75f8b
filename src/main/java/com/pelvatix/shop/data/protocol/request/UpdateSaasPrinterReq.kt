/*
 * Holds the printer settings to update, keyed by group, shop and item IDs, every one a nullable
 * String.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateSaasPrinterReq(
    val groupID: String?,
    val shopID: String?,
    val itemID: String?,
    val printerBrand:String?,//打印机品牌
    val printerName:String?,//打印机名称
    val printerType:String?,//	打印机类型
    val printerPaperLength:String?,//纸张高度
    val printerPaperSize:String?,//纸张类型
    val printerPortType:String?,//通讯端口类型
    val printerPort:String?//端口地址
)
