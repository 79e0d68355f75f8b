/*
 * Binds a ShopPreviewView to an injected ShopApi, yet declares no request methods of its own.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ShopPreviewView
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

class ShopPreviewPresenter : BasePresenter<ShopPreviewView>() {

    @Inject
    lateinit var orderService: ShopApi

}
