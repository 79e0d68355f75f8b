/*
 * Wraps one settlement unit's balance, withdrawal and unsettled amounts, each a nullable string
 * that callers must parse.
 */
package com.pelvatix.provider.common.data

/**
 * 【获取一个结算单位的费用与额度】
 */
data class SettleBalanceRes(
        val settleUnitBalance: SettleUnitBalance?
) {
    data class SettleUnitBalance(
            val settleBalance: String?,
            val withdrawalAmount: String?,
            val unSettleAmount: String?
    )
}
