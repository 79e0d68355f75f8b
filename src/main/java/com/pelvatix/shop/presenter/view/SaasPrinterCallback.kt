/*
 * View contract with one method that receives the loaded QuerySaasPrinterResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse

interface SaasPrinterCallback : BaseView {
    fun onSaasPrinterListLoaded(response: QuerySaasPrinterResponse)
}
