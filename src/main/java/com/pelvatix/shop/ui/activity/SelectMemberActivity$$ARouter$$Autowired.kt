/*
 * Supplies SelectMemberActivity with the order provider, resolved by route path, and the
 * "member_info" card-level detail from its launch intent during ARouter injection.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.shop.data.protocol.response.GetCardTypeLevelListResponse.CardTypeLevelDetail

class `SelectMemberActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The nullable cast lets null through, but the !! in the next statement then throws
        // NullPointerException, so a null target still fails before any field is set.
        val substitute = target as SelectMemberActivity?
        substitute!!.orderProvider = ARouter.getInstance().build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
        substitute.memberInfo = substitute.intent.getSerializableExtra("member_info") as CardTypeLevelDetail?
    }
}
