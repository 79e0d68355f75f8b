/*
 * View callbacks for a shop list query response and a boolean that controls whether the list is
 * visible.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse

interface ShopListToggleView : BaseView {

    fun showShopList(response: QueryShopListsResponse)

    fun setListVisible(isVisible: Boolean)

}
