/*
 * Holds the ShopApi service for a ShopExportView presenter and declares no request methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ShopExportView
import com.pelvatix.shop.service.ShopApi

class ShopDetailPresenter : BasePresenter<ShopExportView>() {

    lateinit var orderService: ShopApi

}
