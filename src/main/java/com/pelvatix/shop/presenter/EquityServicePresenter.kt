/*
 * Binds a ShopSortView to an injected ShopApi but issues no requests of its own.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ShopSortView
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

class EquityServicePresenter : BasePresenter<ShopSortView>() {

    @Inject
    lateinit var orderService: ShopApi
}
