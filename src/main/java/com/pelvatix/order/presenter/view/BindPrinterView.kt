/*
 * Callbacks for a bind-printer screen: the printer types that can be chosen, and the shop's
 * printer list after one is added.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryPrinterSupportListResponse
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse

interface BindPrinterView : BaseView {
    fun showPrinterTypes(result: QueryPrinterSupportListResponse)

    fun addPrinterSuccess(result: ShopPrinterListResponse)
}
