/*
 * Copies the "bill_info" and "groupID" string extras from the launching intent into a
 * SelectRoleListActivity's fields when ARouter runs injection.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectRoleListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type, or null, makes this cast throw.
    var substitute = target as SelectRoleListActivity
    substitute.billInfo = substitute.intent.getStringExtra("bill_info")

    substitute.groupId = substitute.intent.getStringExtra("groupID")

  }

}
