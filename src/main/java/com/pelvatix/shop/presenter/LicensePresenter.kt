/*
 * Fetches license data for a shop from ShopApi and passes it to a LicenseCallback view. The method
 * checks the network and subscribes with an ApiObserver bound to the view and lifecycleProvider.
 * It reports any exception raised by the view callback together with a QueryLicenseReq built from
 * the same arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryLicenseReq
import com.pelvatix.shop.data.protocol.response.QueryLicenseResponse
import com.pelvatix.shop.presenter.view.LicenseCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class LicensePresenter:BasePresenter<LicenseCallback>() {
    @Inject
    lateinit var orderService: ShopApi

    /**
     * 查询会场资质
     * @param corpId
     * @param shopId
     */
    fun queryLicense(corpId:String,shopId:String?,trainCampusId:String?,trainFieldId:String,reportTasType:String) {
        // No loading indicator is shown before this request. shopId and trainCampusId may be null
        // and are passed through unchanged, while trainFieldId and reportTasType are required.
        if (checkNetwork()) {
            CommonUtils.subscribeWithLifecycle(orderService.queryLicenses(
                corpId,
                shopId,
                trainCampusId,
                trainFieldId,
                reportTasType
            ), object : ApiObserver<QueryLicenseResponse>(view) {
                override fun onNext(response: QueryLicenseResponse) {
                    try {
                        view.onLicenseLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/openapi/order/queryLicense.svc",
                            QueryLicenseReq(
                                corpId,shopId,trainCampusId,trainFieldId,reportTasType
                            ).toString(),
                            e
                        )
                    }
                }
            }, lifecycleProvider)
        }
    }
}
