/*
 * Single-callback view that receives a role query response, with the same signature as
 * ShopQueryRoleView.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse

interface ShopRoleListView : BaseView {
    fun showRoles(response: QueryRoleResponse)
}
