/*
 * View callbacks for a food remark query response and a boolean that enables remarks.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse

interface ShopFoodRemarkView : BaseView {
    fun showFoodRemarks(response: QueryFoodRemarkResponse)
    fun setRemarkEnabled(isEnable: Boolean)
}
