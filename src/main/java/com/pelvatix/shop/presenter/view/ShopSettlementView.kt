/*
 * View callbacks for settlement and withdrawal data: settle info, a dated balance, a pair result,
 * withdraw fee, withdraw tips, a notice and a card info list.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.pelvatix.shop.data.protocol.response.BalanceRes
import com.pelvatix.shop.data.protocol.response.WithDrawFeeRes
import com.pelvatix.shop.data.protocol.response.WithdrawTipsRes

import kotlin.Pair
import kotlin.Triple

interface ShopSettlementView : BaseView {

    fun showSettle(settle: NewSettle)

    fun showBalance(balance: BalanceRes, date: String)

    /**
     * Receives a Pair of two strings plus a separate bank String.
     */
    fun showPairResult(amount: Pair<String, String>, bank: String)

    fun showWithdrawFee(feeRes: WithDrawFeeRes)

    fun showWithdrawTips(tipsRes: WithdrawTipsRes)

    fun showNotice(notice: WithdrawNoticeNew)

    /**
     * The Triple carries two nullable strings and a nullable CardInfoListResponse, so any of its
     * parts may be null.
     */
    fun showCardInfoList(cardInfoListResponse: Triple<String?, String?, CardInfoListResponse?>)

}
