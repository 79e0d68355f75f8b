/*
 * Copies the "settle_id" extra into PutForwardActivity.settleId during ARouter injection; a
 * missing extra gives null.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

class `PutForwardActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as PutForwardActivity
        substitute.settleId = substitute.intent.getStringExtra("settle_id")
    }
}
