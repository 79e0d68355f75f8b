/*
 * Holds a ShopApi reference for a ShopSaveView presenter; it declares no request methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ShopSaveView
import com.pelvatix.shop.service.ShopApi

class CashierPresenter : BasePresenter<ShopSaveView>() {
    lateinit var orderService: ShopApi
}
