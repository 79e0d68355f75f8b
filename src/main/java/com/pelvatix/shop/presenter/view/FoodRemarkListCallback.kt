/*
 * View contract with one method that receives a refreshed QueryFoodRemarkResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse

interface FoodRemarkListCallback : BaseView {
    fun onFoodRemarkRefreshed(response: QueryFoodRemarkResponse)
}
