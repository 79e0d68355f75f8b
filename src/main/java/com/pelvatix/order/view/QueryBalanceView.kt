/*
 * Declares one callback for a loaded balance response, with the same signature as the one in
 * BalanceView.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryBalanceResponse
import com.pelvatix.base.mvp.view.BaseView

interface QueryBalanceView : BaseView {
    fun onBalanceLoaded(response: QueryBalanceResponse)
}
