/*
 * View callbacks for a food class list and a food info list, the same two query responses that
 * ShopFoodInfoView receives.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse

interface ShopFoodListView : BaseView {
    fun showFoodClasses(response: QueryShopFoodClassResponse)
    fun showFoodList(response: QueryShopFoodInfoListResponse)
}
