/*
 * Holds a ShopApi reference for a ResetCallback view but defines no requests of its own.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ResetCallback
import com.pelvatix.shop.service.ShopApi

class ShopServicePresenter(): BasePresenter<ResetCallback>(){
    lateinit var orderService: ShopApi

}
