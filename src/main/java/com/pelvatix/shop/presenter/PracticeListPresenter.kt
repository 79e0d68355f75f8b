/*
 * Connects a StartCallback view to BasePresenter and keeps a ShopApi reference that the injector
 * fills through the annotated field.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.StartCallback
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

/**
 * This class holds only the injected service and defines no requests of its own.
 */
class PracticeListPresenter : BasePresenter<StartCallback>() {

    @Inject
    lateinit var orderService: ShopApi
}
