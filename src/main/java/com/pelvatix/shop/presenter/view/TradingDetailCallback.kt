/*
 * View contract receiving a pair of a nullable TradingDetailNew and a nullable Boolean.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.TradingDetailNew

interface TradingDetailCallback : BaseView {
    fun onTradingDetailLoaded(result: Pair<TradingDetailNew?, Boolean?>)
}
