/*
 * Callbacks a bound-printer screen receives: the shop authorize result, the bound printer list or
 * its error, and the options for the printer template select popup, each through its own call.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.ui.widget.PrinterTemplateSelectPopup

interface BoundPrinterListView : BaseView {
    fun onShopAuthorizeLoaded(response: QueryShopAuthorizeResponse)

    /**
     * e defaults to null, so callers may pass only the list, and implementations cannot redeclare
     * that default.
     */
    fun onQueryBoundPrinerListResult(list: List<Printer>?, e: Throwable? = null)

    fun onBoundPrinterItemsLoaded(list: List<PrinterTemplateSelectPopup.Options.Option>)
}
