/*
 * View contract that toggles a print enable flag and receives a QueryOrderDetailResponse and a
 * ShopPrinterListResponse through separate methods.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryOrderDetailResponse
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse

interface OrderDetailPrinterCallback : BaseView {
    fun setPrintEnabled(enabled: Boolean)
    fun onOrderDetailLoaded(response: QueryOrderDetailResponse)
    fun onPrinterListLoaded(response: ShopPrinterListResponse)
}
