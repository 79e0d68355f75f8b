/*
 * Models a trading detail response: one optional trade record, a list of settlement records of the
 * same record type, and per-date transfer totals. Every nested type implements Serializable,
 * because Java serialization of the outer object fails if any held object is not serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * All three properties are nullable, so callers must handle a missing list or record.
 */
data class TradingDetailNew(
    val settleDetailList: List<TradingDetailInfo>?,
    val transCountList: List<TransCountList>?,
    val tradeDetail: TradingDetailInfo?
): Serializable {
    /**
     * Amounts are held as strings and times as Long values; only trdMyOrderNo is a var, so
     * reassigning it also changes this record's equals and hashCode.
     */
    data class TradingDetailInfo(
        val accountTransferTriggerTime: String?,//转账触发时间
        val transSuccessTime: Long?,//交易成功时间
        val transSalesCommission: String?,//销售费用
        val actionTime: Long?,//操作时间
        val accountTransferStatus: Int?,//转账状态
        val groupID: Long?,//集团ID
        val orderTime: Long?,//下单时间
        val outUserID: String?,//业务员代码
        val outUserName: String?,//业务员姓名
        val payOrderKey: String?,//支付单id
        val orderKey: String?,//交易流水号
        val result: Result?,//渠道返回
        val settleUnitID: Long?,//结算主体id
        val shopID: Int?,//门店id
        val shopName: String?,//门店名称
        val transAmount: String?,//交易金额
        val transType: Int?,//交易类型
        val transCreateTime: Long?,//交易创建时间
        var trdMyOrderNo: String?,//支付平台交易号
        val trdPayWayCode: Int?,//支付通道编码
        val trdTransAmount: String?,//向渠道支付金额
        val accountMoney: String?,
        val accountTransferFlowNo: String?,
        val transTypeName: String?,
        val payStatus: String?,
        val transStatus: Int?,
        val transStatusName: String?,
        val checkRemark: String?,
        val empRemark: String?,
        val relationSettleUnitID: String?,//关联集团结算账户id
        val relationSettleUnitName: String?,//关联集团结算账户名称
    ):Serializable {
        data class Result(
            val code: String?
        ): Serializable
    }
    /**
     * Counts are Long values, while amounts and the date stay strings.
     */
    data class TransCountList(
        val inTransCounts: Long?,//转入笔数
        val outTransCounts: Long?,//转出笔数
        val inTransAmount: String?,//转入金额
        val outTransAmount:String?,
        val transSalesCommission: String?,
        val transDate: String?
    ): Serializable
}
