/*
 * Groups a withdrawable amount with its group, settlement type and settlement unit; the amount
 * stays a String while only the unit ID is a Long.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class BalanceRes(
        /**
         * 集团id
         */
        val groupID: String?,
        /**
         * 结算类型
         */
        val settleType:String?,
        /**
         * 可提余额
         */
        val withdrawAmount: String?,
        /**
         * 核算单元id
         */
        val settleUnitID: Long?
) :Serializable
