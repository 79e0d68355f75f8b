/*
 * Holds one page of voucher query results: a nullable list of voucher records plus paging details,
 * all fields nullable and Serializable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryVoucherResponse (
    val records: List<HjdQueryVoucherData>?,
    val page: PageHeader?
) : Serializable {
    data class HjdQueryVoucherData(
        val couponName: String?,
        val couponCodes: String?,
        val couponNumber: String?,
        val couponAmount: String?,
        val createTime: String?,
        val shopOrderKey: String?
    ):Serializable

    /**
     * Paging numbers arrive as nullable strings, so callers must parse them before use.
     */
    data class PageHeader(
        val pageCount:String?,
        val totalSize:String?,
        val pageNo:String?,
        val pageSize:String?
    ):Serializable
}
