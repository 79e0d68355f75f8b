/*
 * View callbacks for a right list query response, plus separate loading and empty flags.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse

interface ShopRightListView : BaseView {
    fun showRights(response: QueryRightListResponse)
    fun setRightsLoading(isLoading: Boolean)
    fun setRightsEmpty(isEmpty: Boolean)
}
