/*
 * Holds an injected ShopApi for a presenter bound to a ShopBindView, but makes no request of its
 * own.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.shop.presenter.view.ShopBindView
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

/**
 * Declares only the injected service; this class defines no request methods.
 */
class DishesClassifyPresenter : BasePresenter<ShopBindView>() {

    @Inject
    lateinit var orderService: ShopApi
}
