/*
 * Single-callback view that receives the selected right response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.SelectRightResponse

interface ShopRightView : BaseView {
    fun showSelectedRight(response: SelectRightResponse)
}
