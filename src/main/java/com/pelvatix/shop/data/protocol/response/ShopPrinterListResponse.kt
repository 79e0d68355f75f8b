/*
 * Carries the cloud printer list as a nullable list of Serializable printer records.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 云打印机列表
 */
data class ShopPrinterListResponse(
        val printerList: List<CloudPrinterDto>?
) : Serializable {

    /**
     * Each printer's sn and key are nullable Strings, so callers must check both before using
     * them.
     */
    data class CloudPrinterDto(
            val printerID: String?, // id
            val sn: String?,        // sn
            val key: String?,       // 打印机秘钥
            val cardNO: String?,    // 流量卡号
            val printerType: String?,   // 打印机型号
            val platform: String?,  // 平台
            val name: String?           // 云打印机名称
    ) : Serializable
}
