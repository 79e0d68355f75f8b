/*
 * Receives a center-shop query response and a Boolean outcome flag from its presenter.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryCenterShopRes

interface CenterShopView : BaseView {

    fun showCenterShop(response: QueryCenterShopRes)

    fun onCenterShopFlag(success: Boolean)

}
