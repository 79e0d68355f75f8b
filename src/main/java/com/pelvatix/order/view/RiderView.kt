/*
 * Declares callbacks for a rider screen: results for the list, usable platforms, auto rider, shop
 * params, riders and pre-order price, plus a Boolean loading toggle.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.OrderDeliveryPreOrderPriceResponse
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.data.net.response.QueryUsableShopPlatformsResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse

interface RiderView : BaseView {
    fun onListLoaded(response: QueryListResponse)

    fun onUsablePlatformsLoaded(response: QueryUsableShopPlatformsResponse)

    fun onAutoRiderLoaded(response: QueryAutoRiderResponse)

    fun onShopParamsLoaded(response: QueryShopParamsResponse)

    /**
     * Receives the riders as a plain list rather than the whole QueryRiderResponse.
     */
    fun onRidersLoaded(list: List<QueryRiderResponse.Rider>)

    /**
     * The Triple holds two Strings followed by the pre-order price response.
     */
    fun onPreOrderPriceLoaded(info: Triple<String, String, OrderDeliveryPreOrderPriceResponse>)

    fun setRiderLoading(loading: Boolean)
}
