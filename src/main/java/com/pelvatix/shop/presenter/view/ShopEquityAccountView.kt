/*
 * Single-callback view that receives the equity account response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.GetEquityAccountResponse

interface ShopEquityAccountView : BaseView {
    fun showEquityAccount(response: GetEquityAccountResponse)
}
