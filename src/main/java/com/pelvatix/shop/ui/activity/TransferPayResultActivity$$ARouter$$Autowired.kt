/*
 * Fills TransferPayResultActivity from four extras that share the "pay_result_fortune_info"
 * prefix. These are the Serializable result, and the notice title, notice and type strings. The
 * three strings keep the activity's defaults when their extras are absent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.TransferPayResult

class `TransferPayResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TransferPayResultActivity
        // A missing result extra gives null, because this cast has no fallback. A Serializable of
        // another class throws ClassCastException.
        substitute.payResult = substitute.intent.getSerializableExtra("pay_result_fortune_info") as TransferPayResult?
        substitute.noticeTitle = substitute.intent.getStringExtra("pay_result_fortune_info_notice_title") ?: substitute.noticeTitle
        substitute.notice = substitute.intent.getStringExtra("pay_result_fortune_info_notice") ?: substitute.notice
        substitute.type = substitute.intent.getStringExtra("pay_result_fortune_info_type") ?: substitute.type
    }
}
