/*
 * View callbacks for one role response, plus separate loading and empty flags.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.GetRoleResponse

interface ShopRoleView : BaseView {
    fun showRole(response: GetRoleResponse)
    fun setRoleLoading(isLoading: Boolean)
    fun setRoleEmpty(isEmpty: Boolean)
}
