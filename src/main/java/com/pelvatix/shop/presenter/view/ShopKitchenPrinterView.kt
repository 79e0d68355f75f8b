/*
 * Single-callback view that receives the kitchen printer list query response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryKitchenPrinterListResponse

interface ShopKitchenPrinterView : BaseView {
    fun showKitchenPrinters(response: QueryKitchenPrinterListResponse)
}
