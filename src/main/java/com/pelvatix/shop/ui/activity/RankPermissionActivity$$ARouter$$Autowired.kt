/*
 * Copies the intent's "bill_info" serializable extra and "source" string extra into the matching
 * fields of the RankPermissionActivity passed to inject.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.NewSelectRightResponse

/**
 * Injects the @Autowired intent extras into [RankPermissionActivity].
 */
class `RankPermissionActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if the target is any other type.
    var substitute = target as RankPermissionActivity
    // A missing extra gives null, which the nullable cast keeps.
    substitute.billInfo = substitute.getIntent().getSerializableExtra("bill_info") as NewSelectRightResponse?
    substitute.source = substitute.getIntent().getStringExtra("source")
  }
}
