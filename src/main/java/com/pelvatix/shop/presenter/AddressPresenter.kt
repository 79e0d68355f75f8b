/*
 * Presenter for a DoneCallback view that holds an injected ShopApi and defines no request methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.DoneCallback
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

class AddressPresenter : BasePresenter<DoneCallback>() {

    @Inject
    lateinit var orderService: ShopApi

}
