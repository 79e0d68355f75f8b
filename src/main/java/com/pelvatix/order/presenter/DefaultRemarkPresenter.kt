/*
 * Loads and saves shop parameters and loads rider remarks for the default-remark view. Each method
 * makes one OrderApiService call and subscribes to it through the subscribeWithLifecycle
 * extension, using an ApiObserver built on getView() and mLifecycleProvider. onNext passes the
 * result to a single view callback inside a try block, so a failing callback is logged instead of
 * being thrown. The only state the three calls share is the injected orderService.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryListReq
import com.pelvatix.order.data.protocol.request.SaveShopParamsReq
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.DefaultRemarkView
import javax.inject.Inject

/**
 * Each request is gated by checkNetwork(). If a view callback fails, the error is reported with
 * the endpoint path and the request rebuilt from the same arguments.
 */
class DefaultRemarkPresenter : BasePresenter<DefaultRemarkView>() {

    /**
     * The property is filled by injection; since it is lateinit, calling any method before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * map is sent to updateShopParams as given, and SaveShopParamsReq wraps the same map for the
     * report; an empty map is sent without any check.
     */
    fun updateShopParams(map: Map<String, String>) {
        if (!checkNetwork()) {
            return
        }
        orderService.updateShopParams(map)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                    // The Boolean result goes straight to setProgressVisible. True shows progress
                    // and false hides it.
                    override fun onNext(progressVisible: Boolean) {
                        try {
                            getView().setProgressVisible(progressVisible)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/saveShopParams.svc"
                                    , SaveShopParamsReq(map).toString(), e)
                        }
                    }
                }, mLifecycleProvider)
    }

    /**
     * appId and terminalType go to queryList in this order, and QueryListReq is rebuilt in the
     * same order for the report.
     */
    fun queryRiderRemarks(appId: String, terminalType: String) {
        if (!checkNetwork()) {
            return
        }
        // This is the only query in this presenter that shows loading before the request.
        getView().showLoading()
        orderService.queryList(appId, terminalType)
                .subscribeWithLifecycle(object : ApiObserver<QueryListResponse>(getView()) {
                    override fun onNext(queryListRes: QueryListResponse) {
                        try {
                            getView().onShopListLoaded(queryListRes)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/rider/remark/queryList.svc"
                                    , QueryListReq(appId, terminalType).toString(), e)
                        }
                    }
                }, mLifecycleProvider)
    }

    fun queryShopParams() {
        if (!checkNetwork()) {
            return
        }
        // No loading is shown for this query, so the view gets no loading state between the call
        // and onShopParamsLoaded.
        orderService.queryShopParams()
                .subscribeWithLifecycle(object : ApiObserver<QueryShopParamsResponse>(getView()) {
                    override fun onNext(shopParamsRes: QueryShopParamsResponse) {
                        try {
                            getView().onShopParamsLoaded(shopParamsRes)
                        } catch (e: Exception) {
                            // queryShopParams takes no arguments, so the report carries an empty
                            // request string.
                            AppUtils.reportError("/order/queryShopParams.svc", "", e)
                        }
                    }
                }, mLifecycleProvider)
    }
}
