/*
 * Holds the ShopApi service for a SkipCallback presenter and declares no request methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.SkipCallback
import com.pelvatix.shop.service.ShopApi

class ShopSettingPresenter() : BasePresenter<SkipCallback>() {
    lateinit var orderService : ShopApi
}
