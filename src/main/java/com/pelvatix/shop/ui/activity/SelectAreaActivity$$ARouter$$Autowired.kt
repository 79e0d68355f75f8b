/*
 * Fills a SelectAreaActivity's areaInfo and source fields from the "area_info" and "source" extras
 * of the intent that started it, after fetching the router's serialization service.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.AddressesResponse

class `SelectAreaActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SelectAreaActivity
    // A missing extra leaves areaInfo null, while an extra of another type throws
    // ClassCastException.
    substitute.areaInfo = substitute.intent.getSerializableExtra("area_info") as AddressesResponse?
    substitute.source = substitute.intent.getStringExtra("source")
  }
}
