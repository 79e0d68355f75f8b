/*
 * Presenter for a ShopSyncView holding a ShopApi field; it issues no requests.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ShopSyncView
import com.pelvatix.shop.service.ShopApi

class BlankPresenter : BasePresenter<ShopSyncView>() {
    lateinit var orderService: ShopApi
}
