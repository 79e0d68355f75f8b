/*
 * Models a cash-desk printer query reply as a nullable list of Serializable device entries.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryCashDeskPrinterResponse(
    val deviceInfoList: List<CashDeskPrinterModel>?) : Serializable {

    /**
     * Every field here may be null, so callers check before use.
     */
    data class CashDeskPrinterModel(
        val deviceName: String?,
        val deviceType: String?,
        val itemID: String?,
        val deviceKey: String?,
        val spotPrinterkey: String?,
        val takeawayPrinterkey: String?):Serializable

}
