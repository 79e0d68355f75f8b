/*
 * Holds a ShopApi for a NoopCallback view but defines no requests of its own.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.NoopCallback
import com.pelvatix.shop.service.ShopApi

class OrderStatePresenter : BasePresenter<NoopCallback>() {

    lateinit var orderService: ShopApi

}
