/*
 * View callbacks for one device response and a boolean that sets the device's enabled state.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.GetDeviceResponse

interface ShopDeviceView : BaseView {
    fun showDevice(response: GetDeviceResponse)
    fun setDeviceEnabled(isEnabled: Boolean)
}
