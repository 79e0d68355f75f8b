/*
 * Groups nullable group and shop IDs with a printer's brand, name, type, paper length, paper
 * width, connection type and port.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Paper sizes and the port are held as text, not numbers.
 */
data class InsertSaasPrinterReq(
        val groupID: String?,                    //	集团编号
        val shopID: String?,                    //	门店编号
        val printerBrand: String?,                    //	打印品牌
        val printerName: String?,                    //	打印机名称
        val printerType: String?,                    //	打印机类型
        val printerPaperLength: String?,                    //	打印长度
        val printerPaperSize: String?,                    //	打印纸宽度
        val printerPortType: String?,                    //	连接方式
        val printerPort: String?                    //	打印机端口

)
