/*
 * Fills ChooseEmployeeActivity.filterData from the "filtering_business_trading_list" extra, the
 * same key the activity uses to return its result.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.shop.data.protocol.response.FilteringBusinessDataList

class `ChooseEmployeeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as ChooseEmployeeActivity
        substitute.filterData = substitute.intent.getSerializableExtra("filtering_business_trading_list") as FilteringBusinessDataList?
    }
}
