/*
 * Callbacks of a default delivery screen. The third-party platform customers and the shop
 * parameters arrive by separate calls in no order this interface fixes, so each must be handled on
 * its own.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse

interface DefaultDeliveryView : BaseView {

    fun onThirdPlatformCustomersLoaded(response: QueryAllThirdPlatformsCustomerNewResponse)

    fun onShopParamsLoaded(response: QueryShopParamsResponse)

    /**
     * One progress toggle serves the whole screen and is not tied to either load callback.
     */
    fun setProgressVisible(visible: Boolean)
}
