/*
 * Declares a presenter for SilentCallback that holds only a lateinit ShopApi and has no request
 * methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.SilentCallback
import com.pelvatix.shop.service.ShopApi

class ShopPresenter : BasePresenter<SilentCallback>() {
    lateinit var orderService: ShopApi
}
