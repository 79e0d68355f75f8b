/*
 * Presenter for a ShopView that holds only a ShopApi reference and defines no requests.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.service.ShopApi

/**
 * 订单服务 Presenter
 *
 */

class ShopOrderPresenter : BasePresenter<ShopView>() {

    lateinit var orderService: ShopApi


}
