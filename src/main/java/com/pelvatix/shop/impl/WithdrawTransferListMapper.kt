/*
 * Reduces the withdraw transfer list reply to a Pair of data and hasMore, dropping code and
 * message; both parts are nullable and copied without checks.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import io.reactivex.functions.Function

/**
 *FileName: WithdrawTransferListMapper.kt
 *Profile: 提现流水接口mapper
 */
object WithdrawTransferListMapper :Function<BaseRespone<WithdrawTransferListResNew>, Pair<WithdrawTransferListResNew?, Boolean?>>{
    override fun apply(response: BaseRespone<WithdrawTransferListResNew>): Pair<WithdrawTransferListResNew?, Boolean?> {
        return Pair(response.data,response.hasMore)
    }
}
