/*
 * View contract receiving a pair of a nullable NewTradeListRes and a nullable Boolean.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.NewTradeListRes

interface TradeListCallback : BaseView {
    fun onTradeListLoaded(result: Pair<NewTradeListRes?, Boolean?>)
}
