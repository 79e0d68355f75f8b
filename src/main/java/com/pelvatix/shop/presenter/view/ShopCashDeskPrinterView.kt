/*
 * View with a single callback that receives the cash desk printer query response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryCashDeskPrinterResponse

interface ShopCashDeskPrinterView : BaseView {
    fun showCashDeskPrinter(response: QueryCashDeskPrinterResponse)
}
