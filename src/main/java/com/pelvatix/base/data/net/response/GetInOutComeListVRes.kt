/*
 * Groups a list of transaction detail rows and a list of per-date incoming, outgoing and
 * commission totals with a hasMore flag and a lastItemID string; every field may be null.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class GetInOutComeListVRes(
        val settleDetailList: List<SettleDetail>?,
        val transCountList: ArrayList<TransCount>?,
        val hasMore: Boolean?,
        val lastItemID: String?
) : Serializable {
    /**
     * One transaction row: money and times are strings, while type, status and pay way are integer
     * codes.
     */
    data class SettleDetail(

            val payOrderKey: String?,
            val trdMyOrderNo: String?,
            val transCreateTime: String?,
            val transType: Int?,
            val transTypeName: String?,
            val accountMoney: String?,
            val transStatus: Int?,
            val transStatusName: String?,
            val trdPayWayCode: Int?

    ) : Serializable


    /**
     * One per-date summary row whose amounts are strings, not numbers.
     */
    data class TransCount(
            val transDate: String?,//入账时间
            val outTransAmount: String?,//出账金额
            val inTransAmount: String?,//入账金额
            val transSalesCommission: String?//销售返点
    ) : Serializable
}
