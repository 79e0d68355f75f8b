/*
 * View contract receiving three separate responses, an AddOrderResponse, a PreRechargeResponse and
 * an EquityPackageResponse, each through its own method with no order imposed here.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.AddOrderResponse
import com.pelvatix.shop.data.protocol.response.EquityPackageResponse
import com.pelvatix.shop.data.protocol.response.PreRechargeResponse

interface AddOrderPayCallback : BaseView {
    fun onAddOrderLoaded(response: AddOrderResponse)
    fun onPreRechargeLoaded(response: PreRechargeResponse)
    fun onEquityPackageLoaded(response: EquityPackageResponse)
}
