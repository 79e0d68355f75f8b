/*
 * Presenter for a FinishCallback view that holds an injected ShopApi and defines no request
 * methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.FinishCallback
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

class FoodPresenter : BasePresenter<FinishCallback>() {
    @Inject
    lateinit var orderService: ShopApi
}
