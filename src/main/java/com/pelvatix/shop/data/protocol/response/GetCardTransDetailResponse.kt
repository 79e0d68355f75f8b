/*
 * Models one page of a membership card's transaction history as plain serializable data. The outer
 * class pairs a nullable list of transaction records with a nullable paging header. Every value
 * arrives as a nullable String, so callers must null-check and parse amounts, counts and times
 * themselves.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * All three classes implement Serializable because Java serialization of the outer object also
 * writes its list and header, and any member class lacking it would throw
 * NotSerializableException.
 */
data class GetCardTransDetailResponse(
    val crmTransDetailList: List<CrmTransDetail>?,
    val page: PageHeader?
) : Serializable {

    /**
     * Before/after fields come in pairs for cash, gift and point balances, so a change can be
     * found by parsing and subtracting the two.
     */
    data class CrmTransDetail(
        val deductionMoneyAmount: String?,/*本次交易实际抵扣金额*/
        val eventID: String?,/*交易事件ID*/
        val returnPointAmount: String?,/*返还积分数量*/
        val cardBalanceBeforehand: String?,/*交易前卡内金额*/
        val transAfterGiveBalance: String?,/*交易后赠送余额*/
        val gradeChange: String?,//等级发生变化
        val createStamp: String?,//创建时间
        val transBeforeGiveBalance: String?,/*交易前赠送余额*/
        val transAfterMoneyBalance: String?,/*交易后现金帐户余额*/
        val cardID: String?,/*会员卡ID*/
        val transShopID: String?,/*消费门店ID*/
        val transShopName: String?,/*消费门店名称*/
        val action: String?,/*操作*/
        val giveBalancePay: String?,/*本次交易赠送金额支付金额*/
        val creditPay: String?,/*本次交易挂账金额*/
        val transTypeName: String?,/*交易类型名称*/
        val saveMoneyAmount: String?,/*本次交易储值金额*/
        val transBeforeMoneyBalance: String?,/*交易前现金帐户余额*/
        val cardBalanceAfterward: String?,/*交易完成后卡上金额*/
        val transTime: String?,/*交易时间*/
        val posOrderNo: String?,/*pos消费时的单号*/
        val linkOrderNo: String?,/*关联单号*/
        val transID: String?,/*消费流水号*/
        val consumptionAmount: String?,/*本次交易消费金额*/
        val pointChange: String?,/*积分变化*/
        val transAfterPointBalance: String?,/*交易后积分余额*/
        val transRemark: String?,/*交易备注*/
        val save_saveMoneySetID: String?,/*预存活动ID(充值配置的ID)*/
        val transType: String?,/*交易类型*/
        val transConsumptionAmount: String?,/*总的消费金额*/
        val saveReturnMoneyAmount: String?,/*本次储值返还金额*/
        val deductionPointAmount: String?,/*本次交易积分抵扣消费数量*/
        val transGiveBalancePay: String?,/*交易中赠送余额支付金额*/
        val transBeforePointBalance: String?,/*交易前积分余额*/
        val transAfterGrade: String?,/*发生交易后等级id*/
        val transDeductionMoneyAmount: String?,/*总共的抵扣金额*/
        val cardLevelID: String?,/*会员等级ID*/
        val cardTypeID: String?/*会员卡类型ID*/
    ) : Serializable

    /**
     * Parse pageNo and pageCount as numbers before comparing them to decide whether another page
     * exists.
     */
    data class PageHeader(
        val pageCount: String?,/*总页数*/
        val totalSize: String?,/*总流水数*/
        val pageNo: String?,/*当前页*/
        val pageSize: String?/*每页流水数*/
    ) : Serializable
}
