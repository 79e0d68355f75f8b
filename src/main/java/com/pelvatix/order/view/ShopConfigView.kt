/*
 * ShopConfigPresenter calls both methods, each from its own request's onNext. An exception thrown
 * from either is caught there and reported rather than propagated.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.GxdPhoneCodeResponse

interface ShopConfigView : BaseView {

    /**
     * auto configure shop
     */
    fun showAutoConfigure(response: AutoConfigureShopResponse)

    /**
     * Gxd phone code
     */
    fun showGxdPhoneCode(response: GxdPhoneCodeResponse)
}
