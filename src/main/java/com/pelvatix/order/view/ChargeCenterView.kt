/*
 * Callbacks of a charge center screen: two forms of balance result, the charge platform list and
 * the recharge outcome. Each is handed over whole as its response object, and the implementing
 * view does all checks of its content.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.NewQueryBalanceRes
import com.pelvatix.base.data.net.response.QueryBalanceResponse
import com.pelvatix.base.data.net.response.QueryChargePlatformListRes
import com.pelvatix.base.data.net.response.RechargeBalanceRes
import com.pelvatix.base.mvp.view.BaseView

interface ChargeCenterView : BaseView {
    /**
     * url is passed beside the balance response rather than inside it.
     */
    fun onNewBalanceLoaded(response: NewQueryBalanceRes, url : String)

    /**
     * QueryBalanceResponse and NewQueryBalanceRes each have their own callback.
     */
    fun onBalanceLoaded(response: QueryBalanceResponse)

    fun onChargePlatformsLoaded(response: QueryChargePlatformListRes)

    fun onRechargeResult(response: RechargeBalanceRes)
}
