/*
 * Holds only an injected ShopApi for a RetryCallback view and has no request methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.RetryCallback
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

class RetryPresenter : BasePresenter<RetryCallback>() {

    @Inject
    lateinit var orderService: ShopApi
}
