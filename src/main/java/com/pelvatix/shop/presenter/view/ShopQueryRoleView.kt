/*
 * Single-callback view that receives a role query response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse

interface ShopQueryRoleView : BaseView {
    fun showRoles(response: QueryRoleResponse)
}
