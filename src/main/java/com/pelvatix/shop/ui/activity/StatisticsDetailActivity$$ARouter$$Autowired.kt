/*
 * Copies the report_query_count, time and trade_refund_type intent extras into
 * StatisticsDetailActivity's autowired fields when ARouter injects that activity.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.ReportQueryCountRes

/**
 * Fills the @Autowired fields of [StatisticsDetailActivity] from its intent extras.
 */
class `StatisticsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a StatisticsDetailActivity; any other object makes this cast throw
        // ClassCastException.
        val substitute = target as StatisticsDetailActivity
        // The report arrives as a Serializable extra, so it is cast back to ReportQueryCountRes
        // and stays null when the extra is absent.
        substitute.reportQueryCount = substitute.getIntent().getSerializableExtra("report_query_count") as ReportQueryCountRes?
        substitute.time = substitute.getIntent().getStringExtra("time")
        substitute.tradeRefundType = substitute.getIntent().getStringExtra("trade_refund_type")
    }
}
