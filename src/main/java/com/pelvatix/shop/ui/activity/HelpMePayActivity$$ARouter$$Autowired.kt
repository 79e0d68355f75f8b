/*
 * Copies three values from the launching intent into HelpMePayActivity's injectable fields: the
 * bill request, the shop order and the product JSON text. It looks up the router's serialization
 * service before casting the target.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.request.NewUnifyOrderReq
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse

class `HelpMePayActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`target`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: HelpMePayActivity = `target` as HelpMePayActivity
    // An absent extra leaves the two objects null and info empty, and the activity treats those
    // sources as absent.
    substitute.billInfo = substitute.getIntent().getSerializableExtra("bill_info") as NewUnifyOrderReq?
    substitute.shopInfo = substitute.getIntent().getSerializableExtra("/hualalapay_shop/shop_info") as QueryOrderResponse.PromotionMaster?
    substitute.info = substitute.getIntent().getStringExtra("info") ?: ""
  }

}
