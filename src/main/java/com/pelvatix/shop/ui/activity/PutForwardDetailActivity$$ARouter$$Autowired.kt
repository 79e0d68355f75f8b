/*
 * Reads the "settle_id" extra into PutForwardDetailActivity.settleId during ARouter injection and
 * leaves null if the extra is absent.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

class `PutForwardDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as PutForwardDetailActivity
        substitute.settleId = substitute.intent.getStringExtra("settle_id")
    }
}
