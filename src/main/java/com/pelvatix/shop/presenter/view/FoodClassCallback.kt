/*
 * View contract pairing a loading flag with an integer page state, plus a refreshed
 * QueryShopFoodClassResponse and an enable toggle.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse

interface FoodClassCallback : BaseView {
    fun setFoodClassPageState(loading: Boolean, state: Int)
    fun onFoodClassRefreshed(response: QueryShopFoodClassResponse)
    fun setFoodClassEnabled(enabled: Boolean)
}
