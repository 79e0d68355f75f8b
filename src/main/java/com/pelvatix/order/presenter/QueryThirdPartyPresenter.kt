/*
 * Queries third-party data for one or more shops and shows it in a ThirdPartyView. The single
 * method checks the network, shows loading and subscribes to the service call bound to the
 * presenter's lifecycle. It reports any exception thrown by the view together with the rebuilt
 * request.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryThirdPartyrReq
import com.pelvatix.order.view.ThirdPartyView
import javax.inject.Inject

class QueryThirdPartyPresenter : BasePresenter<ThirdPartyView>() {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * shopIDs is one string passed through unchanged; this code neither splits nor checks it.
     */
    fun queryThirdParty(userID: String, groupID: String, shopIDs: String, callSource: String, sourceVersion: String) {
        if (!checkNetwork()) return

        // Loading is shown only after the network check passes, so no indicator appears when
        // offline.
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryThirdParty(userID, groupID, shopIDs, callSource, sourceVersion),
            object : ApiObserver<QueryThirdPartyResponse>(view) {
                override fun onNext(data: QueryThirdPartyResponse) {
                    try {
                        view.showThirdParty(data)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/transformer/queryThirdParty.svc",
                            QueryThirdPartyrReq(userID, groupID, shopIDs, callSource, sourceVersion).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
