/*
 * View contract with three separate loading flags, first to third, and one method receiving the
 * QueryShopDepartmentResponse from the base module.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.mvp.view.BaseView

interface DepartmentCallback : BaseView {
    fun setDepartmentFirst(loading: Boolean)
    fun setDepartmentSecond(loading: Boolean)
    fun setDepartmentThird(loading: Boolean)
    fun onDepartmentListLoaded(response: QueryShopDepartmentResponse)
}
