/*
 * Copies the Serializable "bill_info" extra from AddAccountActivity's intent into its billInfo
 * field.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.account.FsmSettleUnitInfo

// Generated code. Do not modify!
class `AddAccountActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  @SuppressWarnings("unchecked")
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AddAccountActivity


    // A missing extra yields null, which the activity treats as adding a new account instead of
    // editing one.
    substitute.billInfo = target.intent.getSerializableExtra("bill_info") as FsmSettleUnitInfo?
  }
}
