/*
 * View callbacks for a report count and a report histogram, each passed with the query's period
 * and date range.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.ReportQueryCountRes
import com.pelvatix.shop.data.protocol.response.ReportQueryHistogramRes

interface ShopReportView : BaseView {
    fun showReportCount(
            reportCount: ReportQueryCountRes,
            period: Int,
            startDate: String,
            endDate: String
    )

    /**
     * Takes the same period and date arguments as showReportCount, plus an Int named selectedTime.
     */
    fun showReportHistogram(
            reportHistogram: ReportQueryHistogramRes,
            period: Int,
            startDate: String,
            endDate: String,
            selectedTime: Int
    )

}
