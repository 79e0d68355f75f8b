/*
 * Requests license records for one shop over a date range, department type and package type, and
 * delivers the QueryLicenseResponse to a LicenseInfoCallback. The request uses the
 * subscribeWithLifecycle extension on the service's stream, with lifecycleProvider passed last.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryLicenseReq
import com.pelvatix.shop.data.protocol.response.QueryLicenseResponse
import com.pelvatix.shop.presenter.view.LicenseInfoCallback
import com.pelvatix.shop.service.ShopApi

/**
 * Loads license data for a shop and hands the response to the view.
 */
class LicenseSearchPresenter : BasePresenter<LicenseInfoCallback>() {
    /**
     * There is no injection annotation here, so this must be set before queryLicense runs. An
     * unset read throws.
     */
    lateinit var orderService: ShopApi

    /**
     * Only beginDate may be null. It is forwarded to queryLicenses and copied into the report
     * request unchanged.
     */
    fun queryLicense(shopId: String, beginDate: String?, endDate: String, departmentType: String, packageType: String) {
        // No showLoading call comes before this request, so only the network check runs first.
        if (!checkNetwork()) return
        orderService.queryLicenses(shopId, beginDate, endDate, departmentType, packageType)
            .subscribeWithLifecycle(object : ApiObserver<QueryLicenseResponse>(view) {
                override fun onNext(data: QueryLicenseResponse) {
                    try {
                        view.onLicenseInfoLoaded(data)
                    } catch (e: Exception) {
                        // The report rebuilds QueryLicenseReq with the five arguments in call
                        // order.
                        AppUtils.reportError("/openapi/order/queryLicense.svc", QueryLicenseReq(shopId, beginDate, endDate, departmentType, packageType).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

}
