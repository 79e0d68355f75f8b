/*
 * Fills an AccoutDetailActivity's fields from its launching Intent. Two Serializable extras are
 * cast to their response types, and four string extras are copied by key. inject must receive an
 * AccoutDetailActivity whose intent already carries these extras.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.NewPayTerminal
import com.pelvatix.shop.data.protocol.response.NewTradeListRes

class `AccoutDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type makes this cast throw ClassCastException.
        val substitute = target as AccoutDetailActivity
        // A missing extra gives null, which the nullable cast accepts. An extra of a different
        // Serializable type throws ClassCastException.
        substitute.payOrderInfo = substitute.intent.getSerializableExtra("pay_order_info") as NewTradeListRes.PayOrderInfoList?
        substitute.payInfo = substitute.intent.getSerializableExtra("PayTerminal") as NewPayTerminal.PayInfo?
        substitute.refundInfo = substitute.intent.getStringExtra("refundInfo")
        // getStringExtra returns null for an absent key, so flag, originalOrder and
        // accountDetailFlag may each end up null.
        substitute.flag = substitute.intent.getStringExtra("flag")
        substitute.originalOrder = substitute.intent.getStringExtra("originalOrder")
        substitute.accountDetailFlag = substitute.intent.getStringExtra("account_detail_flag")
    }
}
