/*
 * Binds a ReloadCallback view type to a field-injected ShopApi. Callers reach the service through
 * orderService once injection has run.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ReloadCallback
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

/**
 * Holds only the injected service and defines no requests of its own.
 */
class StoreManagerPresenter : BasePresenter<ReloadCallback>() {

    @Inject
    lateinit var orderService: ShopApi
}
