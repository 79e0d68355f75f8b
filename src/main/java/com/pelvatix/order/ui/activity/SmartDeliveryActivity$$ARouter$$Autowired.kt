/*
 * ARouter injector for SmartDeliveryActivity: inject looks up the SerializationService, then sets
 * from to the intent extra "from", keeping the field's current value when the extra is absent.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SmartDeliveryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SmartDeliveryActivity
    substitute.from = substitute.intent.getIntExtra("from", substitute.from)
  }
}
