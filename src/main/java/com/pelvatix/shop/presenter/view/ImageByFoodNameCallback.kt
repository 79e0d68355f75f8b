/*
 * View contract with one method that receives the loaded QueryImageByFoodNameRes.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryImageByFoodNameRes

interface ImageByFoodNameCallback : BaseView {
    fun onImageByFoodNameLoaded(response: QueryImageByFoodNameRes)
}
