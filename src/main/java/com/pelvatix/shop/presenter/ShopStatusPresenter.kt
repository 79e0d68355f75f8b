/*
 * Holds the ShopApi service for an ErrorCallback presenter and declares no request methods.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ErrorCallback
import com.pelvatix.shop.service.ShopApi

class ShopStatusPresenter():BasePresenter<ErrorCallback>(){

    lateinit var orderService : ShopApi

}
