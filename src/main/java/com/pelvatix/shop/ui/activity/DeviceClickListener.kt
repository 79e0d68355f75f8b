/*
 * Opens the device detail route through ARouter when a device row is clicked, passing that row's
 * record as the serializable "device_info" extra.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.GetDeviceInfoLstResponse

internal class DeviceClickListener(private val info: GetDeviceInfoLstResponse.DeviceInfo?) : View.OnClickListener {

    override fun onClick(v: View) {

        // A null record makes the click do nothing, so no detail screen opens without data.
        if (info != null) {
            ARouter.getInstance().build("/hualalapay_shop/device_detail")
                    .withSerializable("device_info", info)
                    .navigation()
        }
    }
}
