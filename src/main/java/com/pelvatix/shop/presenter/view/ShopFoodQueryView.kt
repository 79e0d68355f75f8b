/*
 * Single-callback view that receives a food query response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryFoodResponse

interface ShopFoodQueryView : BaseView {
    fun showFoods(response: QueryFoodResponse)
}
