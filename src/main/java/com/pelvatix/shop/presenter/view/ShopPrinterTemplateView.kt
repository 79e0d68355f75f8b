/*
 * View callbacks for a template loading flag and three printer responses, each delivered
 * separately: the printer template, the printer status and the shop printer list.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.GetPrinterTemplateResponse
import com.pelvatix.shop.data.protocol.response.QueryPrinterStatusResponse
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse

interface ShopPrinterTemplateView : BaseView {
    fun setTemplateLoading(isLoading: Boolean)
    fun showPrinterTemplate(response: GetPrinterTemplateResponse)
    fun showPrinterStatus(response: QueryPrinterStatusResponse)
    fun showPrinterList(response: ShopPrinterListResponse)
}
