/*
 * Pairs a ShopDeleteView with BasePresenter and holds a ShopApi field that must be set before use.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ShopDeleteView
import com.pelvatix.shop.service.ShopApi

/**
 * Only the service reference; no request methods are declared.
 */
class PrinterManagerPresenter : BasePresenter<ShopDeleteView>() {
    lateinit var orderService: ShopApi
}
