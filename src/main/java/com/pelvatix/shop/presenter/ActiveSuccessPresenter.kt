/*
 * Presenter for a ShopUnbindView that holds a ShopApi reference and declares no request methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ShopUnbindView
import com.pelvatix.shop.service.ShopApi

/**
 * 门店管理 Presenter
 *
 */

class ActiveSuccessPresenter : BasePresenter<ShopUnbindView>() {

    lateinit var orderService: ShopApi

}
