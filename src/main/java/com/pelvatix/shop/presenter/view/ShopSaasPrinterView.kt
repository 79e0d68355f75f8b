/*
 * Single-callback view that receives the QuerySaasPrinterResponse query result.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse

interface ShopSaasPrinterView : BaseView {
    fun showSaasPrinter(response: QuerySaasPrinterResponse)
}
