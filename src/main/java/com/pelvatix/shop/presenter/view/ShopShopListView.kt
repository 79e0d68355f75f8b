/*
 * Single-callback view that receives a shop list query response through showShopLists.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse

interface ShopShopListView : BaseView {
    fun showShopLists(response: QueryShopListsResponse)
}
