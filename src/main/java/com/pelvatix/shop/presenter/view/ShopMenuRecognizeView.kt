/*
 * Single-callback view that receives the menu recognition response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse

interface ShopMenuRecognizeView : BaseView {
    fun showRecognizedMenu(response: RecognizeMenuResponse)
}
