/*
 * Copies the launching intent's "member_info" serializable extra into
 * MemberDetailActivity.memberInfo, cast to CardInfo. It also looks up the router's
 * SerializationService and stores it in a field, but inject never reads that field.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse

public class `MemberDetailActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val t = target as MemberDetailActivity
    t.memberInfo = t.intent.getSerializableExtra("member_info") as QueryCustomerInfosResponse.CardInfo?
  }
}
