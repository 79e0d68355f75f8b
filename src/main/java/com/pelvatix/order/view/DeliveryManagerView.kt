/*
 * Callbacks of a delivery manager screen: the auto-configure result with its shop, the third-party
 * platform customers, a list response and the shop parameters. Each result comes by its own call,
 * so the view must cope with them arriving in whatever order they come.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse

interface DeliveryManagerView : BaseView {
    /**
     * A shopId accompanies the auto-configure result, unlike in CaoCaoSongView and ShopBindView.
     */
    fun onAutoConfigured(response: AutoConfigureShopResponse, shopId : String?)

    fun onThirdPlatformCustomersLoaded(response: QueryAllThirdPlatformsCustomerNewResponse)

    fun onListLoaded(response: QueryListResponse)

    fun onShopParamsLoaded(response: QueryShopParamsResponse)

    /**
     * The loading toggle is set separately from the four result callbacks.
     */
    fun setConfigLoading(loading: Boolean)
}
