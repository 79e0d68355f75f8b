/*
 * Declares one callback for the supported printer list, where the list is nullable and the
 * Throwable defaults to null.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.model.Printer

interface PrinterInfoView : BaseView {
    fun onGetSupportPrinterListResult(list: List<Printer.Info>?, e: Throwable? = null)
}
