/*
 * View contract that toggles a device loading flag and receives the loaded QueryDeviceResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryDeviceResponse

interface DeviceCallback : BaseView {
    fun setDeviceLoading(loading: Boolean)
    fun onDeviceLoaded(response: QueryDeviceResponse)
}
