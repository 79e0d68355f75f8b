/*
 * View contract that toggles a remark enable flag and receives the loaded QueryFoodRemarkResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse

interface FoodRemarkCallback : BaseView {
    fun setRemarkEnabled(enabled: Boolean)
    fun onFoodRemarkListLoaded(response: QueryFoodRemarkResponse)
}
