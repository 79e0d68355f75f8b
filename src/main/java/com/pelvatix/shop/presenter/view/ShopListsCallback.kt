/*
 * View contract with one method that receives a refreshed QueryShopListsResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse

interface ShopListsCallback : BaseView {
    fun onShopListsRefreshed(response: QueryShopListsResponse)
}
