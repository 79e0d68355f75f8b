/*
 * Single-callback view that receives a food remark query response, like ShopFoodRemarkView but
 * without the enable flag.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse

interface ShopRemarkView : BaseView {
    fun showFoodRemarks(response: QueryFoodRemarkResponse)
}
