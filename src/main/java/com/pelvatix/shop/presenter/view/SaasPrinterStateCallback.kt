/*
 * View contract receiving a QuerySaasPrinterResponse together with an integer state, and
 * separately toggling a printer loading flag.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse

interface SaasPrinterStateCallback : BaseView {
    fun onSaasPrinterLoaded(response: QuerySaasPrinterResponse, state: Int)
    fun setPrinterLoading(loading: Boolean)
}
