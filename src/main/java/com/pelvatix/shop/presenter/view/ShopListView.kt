/*
 * Single-callback view that receives a shop list query response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse

interface ShopListView : BaseView {
    fun showShopList(response: QueryShopListsResponse)
}
