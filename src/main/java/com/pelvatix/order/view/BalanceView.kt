/*
 * Declares what a balance screen implements: a callback for each of three loaded responses (the
 * flag check, the balance and the market URL) and a Boolean loading toggle.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.CheckHjdShopFlagResponse
import com.pelvatix.base.data.net.response.QueryBalanceResponse
import com.pelvatix.base.data.net.response.getMarketUrlResponse
import com.pelvatix.base.mvp.view.BaseView

interface BalanceView : BaseView {
    fun onHjdFlagChecked(response: CheckHjdShopFlagResponse)

    fun onBalanceLoaded(response: QueryBalanceResponse)

    fun onMarketUrlLoaded(response: getMarketUrlResponse)

    fun setBalanceLoading(loading: Boolean)
}
