/*
 * Fills the signInfo field of BaseWebViewWithSignFormActivity from its launching intent when
 * ARouter.inject runs on that activity. It reads the same "sign_info" key that the field's
 * @Autowired declares.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.ContractStatusResponse

/**
 * Injects the @Autowired fields of BaseWebViewWithSignFormActivity from its intent.
 */
class `BaseWebViewWithSignFormActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as BaseWebViewWithSignFormActivity
    // A missing extra leaves signInfo null. An extra of another type makes the cast throw.
    substitute.signInfo = substitute.intent.getSerializableExtra("sign_info") as ContractStatusResponse?
  }
}
