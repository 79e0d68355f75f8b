/*
 * Fills the detail activity's deviceInfo field from the intent that launched it, reading the
 * "device_info" extra that DeviceClickListener attached when it navigated to the detail route.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.GetDeviceInfoLstResponse

class `HXBDeviceDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HXBDeviceDetailActivity
        // The target must be HXBDeviceDetailActivity or the cast throws; a missing extra leaves
        // deviceInfo null, which the activity checks before use.
        substitute.deviceInfo = substitute.intent.getSerializableExtra("device_info") as GetDeviceInfoLstResponse.DeviceInfo?
    }
}
