/*
 * Carries one page of recharge invoice records plus its paging header; every field is nullable, so
 * callers must handle absent values.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * @desc: 发票列表
 */
data class QueryRechargeInvoiceListResponse(
        val page: PageHeader?,
        val records: List<RechargeInvoiceModel>?) : Serializable {

    /**
     * All paging counters arrive as strings and must be parsed before comparison or arithmetic.
     */
    data class PageHeader(
            val pageCount: String?,
            val totalSize: String?,
            val pageNo: String?,
            val pageSize: String?) : Serializable

    //先取必须的字段
    data class RechargeInvoiceModel(
            val tranNo: String?,             //交易编号
            val amount: String?,             //充值金额(实收)
            val rechargeMethod: String?,     //会员卡充值的编号
            val createStamp: String? ) : Serializable      //创建时间
}
