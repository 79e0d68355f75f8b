/*
 * Injects routing extras into AddGroupAccountActivity: inject casts the target to that activity
 * and copies its "bill_info" serializable intent extra into billInfo.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.SelectGroupAccountsResponse

open class `AddGroupAccountActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: AddGroupAccountActivity = target as AddGroupAccountActivity
    // A missing extra leaves billInfo null, which the activity treats as add mode.
    substitute.billInfo = substitute.getIntent().getSerializableExtra("bill_info") as SelectGroupAccountsResponse.GroupAccountDetail?
  }
}
