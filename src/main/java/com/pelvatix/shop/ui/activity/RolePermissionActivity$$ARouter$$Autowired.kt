/*
 * Copies the "bill_info" and "info" intent extras into the matching fields of a
 * RolePermissionActivity, which inject receives as its object and casts to that type.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.NewQueryRightResponse

class `RolePermissionActivity$$ARouter$$Autowired` : ISyringe{
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as RolePermissionActivity
    // A missing extra yields null, while a present extra of another type makes the cast throw.
    substitute.billInfo = substitute.getIntent().getSerializableExtra("bill_info") as NewQueryRightResponse?
    substitute.info = substitute.getIntent().getSerializableExtra("info") as NewQueryRightResponse?
  }
}
