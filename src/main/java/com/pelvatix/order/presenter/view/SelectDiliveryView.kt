/*
 * View callbacks for a shop's usable shop platforms and its shop parameters. Each callback
 * receives the whole response object.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.data.net.response.QueryUsableShopPlatformsResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse

interface SelectDiliveryView : BaseView {
    fun onShopPlatformsLoaded(result: QueryUsableShopPlatformsResponse)

    fun onShopParamsLoaded(result: QueryShopParamsResponse)
}
