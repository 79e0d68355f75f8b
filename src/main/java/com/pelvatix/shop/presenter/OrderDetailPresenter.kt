/*
 * Holds a ShopApi reference for a ShopRefreshView presenter; it declares no request methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ShopRefreshView
import com.pelvatix.shop.service.ShopApi

class OrderDetailPresenter : BasePresenter<ShopRefreshView>() {
    lateinit var orderService: ShopApi
}
