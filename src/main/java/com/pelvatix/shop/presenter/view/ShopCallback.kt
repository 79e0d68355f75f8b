/*
 * View contract with one method that receives the QueryShopResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryShopResponse

interface ShopCallback : BaseView {
    fun onShopLoaded(response: QueryShopResponse)
}
