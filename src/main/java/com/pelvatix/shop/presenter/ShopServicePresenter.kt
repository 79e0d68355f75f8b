package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.DeskContract
import com.pelvatix.shop.service.ShopApi

/**
 * Holds only the lateinit service and declares no requests of its own.
 */
class ShopServicePresenter(): BasePresenter<DeskContract.ResetCallback>(){
    lateinit var orderService: ShopApi

}
