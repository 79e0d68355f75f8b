/*
 * Single-callback view that receives the device info list response, GetDeviceInfoLstResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.GetDeviceInfoLstResponse

interface ShopDeviceListView : BaseView {
    fun showDeviceList(response: GetDeviceInfoLstResponse)
}
