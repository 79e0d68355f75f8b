/*
 * Copies the "bill_info" string extra into ServiceMarketOrderActivity.billInfo. The field becomes
 * null when the extra is absent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

class `ServiceMarketOrderActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as ServiceMarketOrderActivity
        substitute.billInfo = substitute.intent.getStringExtra("bill_info")
    }
}
