package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ClearCallback
import com.pelvatix.shop.service.ShopApi

/**
 * Holds only the service reference and defines no requests of its own.
 */
class OrderPresenter : BasePresenter<ClearCallback>() {
    lateinit var orderService: ShopApi
}
