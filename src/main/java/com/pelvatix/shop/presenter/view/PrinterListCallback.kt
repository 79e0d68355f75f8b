/*
 * View contract with one method that receives a refreshed ShopPrinterListResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse

interface PrinterListCallback : BaseView {
    fun onPrinterListRefreshed(response: ShopPrinterListResponse)
}
