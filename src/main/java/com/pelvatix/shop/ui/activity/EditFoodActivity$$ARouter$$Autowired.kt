/*
 * Fills EditFoodActivity.info from the "info" extra, the recognized menu.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse

class `EditFoodActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as EditFoodActivity
        substitute.info = substitute.intent.getSerializableExtra("info") as RecognizeMenuResponse?
    }
}
