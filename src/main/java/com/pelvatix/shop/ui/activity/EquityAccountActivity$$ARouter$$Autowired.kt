/*
 * Fills EquityAccountActivity.info from the serializable "info" extra of the activity's intent,
 * and leaves null when that extra is missing.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.shop.data.protocol.response.GetEquityAccountResponse

class `EquityAccountActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as EquityAccountActivity
        substitute.info = substitute.intent.getSerializableExtra("info") as GetEquityAccountResponse?
    }
}
