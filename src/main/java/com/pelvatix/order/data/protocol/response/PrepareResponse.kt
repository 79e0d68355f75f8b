/*
 * Carries a prepare reply: a pre-consume number, two type names and an optional list of voucher
 * records, all nullable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class PrepareResponse(
    val preConsumeNo: String?,
    val voucherWayTypeName: String?,
    val channelTypeName: String?,
    val records: ArrayList<HjdVoucherData>?)
    : Serializable {



    /**
     * Count, price and begin and end times are kept as strings, not numbers or dates.
     */
    data class HjdVoucherData(
        val voucherCode: String?,
        val voucherName: String?,
        val maxCount: String?,
        val voucherBuyPrice: String?,
        val voucherBeginTime: String?,
        val voucherEndTime: String?
        ) : Serializable

}
