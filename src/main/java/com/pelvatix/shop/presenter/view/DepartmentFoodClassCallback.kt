/*
 * View contract receiving a QueryShopDepartmentResponse from the base module and a
 * QueryShopFoodClassResponse from the shop module, each through its own method.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse

interface DepartmentFoodClassCallback : BaseView {
    fun onDepartmentLoaded(response: QueryShopDepartmentResponse)
    fun onFoodClassLoaded(response: QueryShopFoodClassResponse)
}
