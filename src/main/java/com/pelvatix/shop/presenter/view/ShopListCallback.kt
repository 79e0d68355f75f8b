/*
 * View contract with one method that receives the loaded QueryShopListsResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse

interface ShopListCallback : BaseView {
    fun onShopListsLoaded(response: QueryShopListsResponse)
}
