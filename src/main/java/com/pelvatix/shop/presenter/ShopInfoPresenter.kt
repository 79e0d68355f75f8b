/*
 * Holds only an injected ShopApi for an EmptyStateCallback view and declares no request methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.EmptyStateCallback
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

class ShopInfoPresenter : BasePresenter<EmptyStateCallback>() {
    @Inject
    lateinit var orderService: ShopApi
}
