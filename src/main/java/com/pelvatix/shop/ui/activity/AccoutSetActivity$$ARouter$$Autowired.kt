/*
 * Fills AccoutSetActivity's two provider fields by looking each one up through ARouter at its
 * route path and casting the result to the nullable provider type.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

// Generated code. Do not modify!
class `AccoutSetActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  @SuppressWarnings("unchecked")
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target that is not an AccoutSetActivity makes this cast throw ClassCastException.
    val substitute = target as AccoutSetActivity


    // A null navigation result leaves the field null, and an object of another type makes the cast
    // throw.
    substitute.orderProvider =  ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?

    substitute.appProvider =  ARouter.getInstance().build("/hualalapay_app/app_provider").navigation() as PelvatixAppProvider?
  }
}
