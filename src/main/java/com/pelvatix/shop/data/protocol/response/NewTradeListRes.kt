/*
 * Holds one page of a transaction list response: overall pay, refund and total counts and amounts,
 * a status result, the page position, and the orders on that page. The nested types are all
 * Serializable, because Java serialization of the outer object also writes each nested value it
 * holds. Every field is nullable except the two page numbers, so callers must handle absent
 * values.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * Counts and amounts arrive as strings, so callers must parse them before doing any arithmetic or
 * comparison.
 */
data class NewTradeListRes(
    val result: Result?,
    val payAmount: String?,
    val payCount: String?,
    val refundCount:String?,
    val refundAmount:String?,
    val sumTranCount: String?,                                       // 总交易笔数
    val sumTranAmt: String?,                                         // 总交易金额
    val pageHeader: PageHeader?,
    val payOrderMasterList: List<PayOrderInfoList>?
) : Serializable {
    data class Result(
        val traceID: String?,
        val code: String?,
        val message: String?
    ) : Serializable

    /**
     * The page number and size are plain non-null Ints, unlike every other field.
     */
    data class PageHeader(
        val pageNo: Int,
        val pageSize: Int
    ) : Serializable

    /**
     * One order entry; its order and refund totals are also strings.
     */
    data class PayOrderInfoList(
        val orderKey: String?,
        val orderNo: String?,                               //订单流水号
        val payOrderNo: String?,
        val groupID: String?,
        val channelAccount: String?,                        //渠道账号
        val sellerName: String?,                            //商户名称
        val orderTotal: String?,             //订单金额
        val sellerCode: String?,                            //商户号
        val payWayType: String?,                            //支付方式
        val orderTime: String?,                             //交易时间
        val transType: String?,                             //交易类型
        val outTradeType: String?,                          //交易类型编码
        val settleUnitID: String?,
        val refundOrderKey: String?,
        val finishTime: String?,                            //完成时间
        val settleTime: String?,                            //结账时间
        val transSubjects: String?,
        val refundTotal: String?,                           //退款金额
        val refundStatus: String?,                          //退款状态
        val paySerialNo: String?,
        val myOrderNo: String?,
        val payMethod: String?,
        val payThirdNo: String?,
        val payTransExtra: String?,
        val channelCode: String?,
        val payStatus: String?                              //交易状态
    ) : Serializable
}
