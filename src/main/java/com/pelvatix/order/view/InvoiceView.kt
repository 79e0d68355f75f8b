/*
 * Declares one callback that delivers the loaded recharge invoice list response to an implementer.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.QueryRechargeInvoiceListResponse

interface InvoiceView : BaseView {
    fun onInvoiceListLoaded(response: QueryRechargeInvoiceListResponse)
}
