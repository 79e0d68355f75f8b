/*
 * Single-callback view that receives the selected role response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.SelectRoleResponse

interface ShopSelectRoleView : BaseView {
    fun showSelectedRole(response: SelectRoleResponse)
}
