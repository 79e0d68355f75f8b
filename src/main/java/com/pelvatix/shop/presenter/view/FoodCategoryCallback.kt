/*
 * View contract with one method that receives the loaded ListFoodCategoryResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.ListFoodCategoryResponse

interface FoodCategoryCallback : BaseView {
    fun onFoodCategoryLoaded(response: ListFoodCategoryResponse)
}
