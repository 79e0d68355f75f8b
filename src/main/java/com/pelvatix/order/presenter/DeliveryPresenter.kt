package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.OrderDeliveryPreOrderPriceResponse
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.data.net.response.QueryUsableShopPlatformsResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.CreateOrderDeliverReq
import com.pelvatix.order.data.protocol.request.QueryListReq
import com.pelvatix.order.data.protocol.request.QueryPreOrderPriceReq
import com.pelvatix.order.data.protocol.request.QueryUsableShopPlatformsReq
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.RiderView
import org.json.JSONObject
import javax.inject.Inject

/**
 * Each call returns at once without network, and subscribes bound to the lifecycle. Exceptions
 * thrown by a view callback are caught and reported with the endpoint path and a request rebuilt
 * from the same arguments.
 */
class DeliveryPresenter : BasePresenter<RiderView>(){

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * The twelve arguments go in the same order both to the service and to the report request.
     */
    fun queryPreOrderPrice(arg1: String, arg2: String, arg3: String, arg4: String, arg5: String, arg6: String?, arg7: String?, arg8: String, arg9: String, arg10: String?, arg11: String?, arg12: String?){
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.previewDeliveryPrice(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12), object : ApiObserver<Triple<String, String, OrderDeliveryPreOrderPriceResponse>>(view) {
            override fun onNext(triple: Triple<String, String, OrderDeliveryPreOrderPriceResponse>) {
                try {
                    view.onPreOrderPriceLoaded(triple)
                }catch (e: Exception) {
                    AppUtils.reportError("/order/queryPreOrderPriceV1.svc", QueryPreOrderPriceReq(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    fun queryAutoRider(){
        if (!checkNetwork()) return
        view.showLoading()
        // Sends an empty JSON body, so the error report carries an empty request string.
        CommonUtils.subscribeWithLifecycle(orderService.queryAutoRiderList(JSONObject()), object : ApiObserver<QueryAutoRiderResponse>(view) {
            override fun onNext(response: QueryAutoRiderResponse) {
                try {
                    view.onAutoRiderLoaded(response)
                }catch (e: Exception){
                    AppUtils.reportError("/idc/auth/monitor/v1/auth/shopRider.do", "", e)
                }
            }
        }, lifecycleProvider)
    }

    fun loadRiderList(){
        if (!checkNetwork())return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryRiderList(), object : ApiObserver<List<QueryRiderResponse.Rider>>(view){
            override fun onNext(t: List<QueryRiderResponse.Rider>){
                try {
                    view.onRidersLoaded(t)
                }catch (e: Exception) {
                    AppUtils.reportError("/order/distribution/manage/queryAppendRiderList.svc", "", e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Unlike the other loaders, this does not call showLoading.
     */
    fun loadShopParams() {
        if (!checkNetwork()) {
            return
        }
        CommonUtils.subscribeWithLifecycle(orderService.queryShopParams(), object : ApiObserver<QueryShopParamsResponse>(view){
            override fun onNext(t: QueryShopParamsResponse) {
                try {
                    view.onShopParamsLoaded(t)
                }catch (e: Exception) {
                    AppUtils.reportError("/order/queryShopParams.svc", "", e)
                }
            }
        }, lifecycleProvider)
    }

    fun loadUsablePlatforms(arg1: String, arg2: String, arg3: String, arg4: String, arg5: String, arg6: String?) {
        if (!checkNetwork())
            return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryUsableShopPlatforms(arg1, arg2, arg3, arg4, arg5, arg6), object : ApiObserver<QueryUsableShopPlatformsResponse>(view){
            override fun onNext(t: QueryUsableShopPlatformsResponse) {
                try {
                    view.onUsablePlatformsLoaded(t)
                }catch (e: Exception) {
                    AppUtils.reportError(" /dc/queryUsableShopPlatforms.svc", QueryUsableShopPlatformsReq(arg1, arg2, arg3, arg4, arg5, arg6).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    fun createOrderDeliver(arg1: String, arg2: String, arg3: String, arg4: String, arg5: String, arg6: String?, arg7: String, arg8: String?, arg9: String, arg10: String?, arg11: String?, arg12: String?, arg13: String?, arg14: String, arg15: String?, arg16: String?, arg17: String?, arg18: String?, arg19: String?, arg20: ArrayList<Int>?, arg21: String?, arg22: String?, arg23: String?, arg24: String?, arg25: String, arg26: ArrayList<CreateOrderDeliverReq.platformPrePrice>, arg27: String?){
        if (!checkNetwork()) return
        view.showLoading()
        // arg7 is passed to the service and is also included in the error report
        // request.
        CommonUtils.subscribeWithLifecycle(orderService.createOrderDeliver(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20, arg21, arg22, arg23, arg24, arg25, arg26, arg27), object : ApiObserver<Boolean>(view) {
            override fun onNext(finish: Boolean) {
                try {
                    // The server's Boolean goes straight to the view as the loading state.
                    view.setRiderLoading(finish)
                }catch (e: Exception) {
                    // The report request is built from all 27 arguments in order, including arg7.
                    AppUtils.reportError("/order/createOrderDeliver.svc", CreateOrderDeliverReq(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20, arg21, arg22, arg23, arg24, arg25, arg26, arg27).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    fun appendOrderDeliver(arg1: String, arg2: String, arg3: String, arg4: String, arg5: String, arg6: String?, arg7: String, arg8: String?, arg9: String, arg10: String?, arg11: String?, arg12: String?, arg13: String?, arg14: String?, arg15: String?, arg16: String?, arg17: String?, arg18: ArrayList<Int>, arg19: String?, arg20: String?, arg21: String?, arg22: String?, arg23: String, arg24: ArrayList<CreateOrderDeliverReq.platformPrePrice>, arg25: String?) {
        if (!checkNetwork())
            return
        view.showLoading()
        // All 25 arguments are passed through unchanged, in order.
        CommonUtils.subscribeWithLifecycle(orderService.appendOrderDeliver(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20, arg21, arg22, arg23, arg24, arg25), object : ApiObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setRiderLoading(t)
                }catch (e: Exception){
                    // The report reuses the create request with nulls in slots 14 and 15, so from
                    // arg14 on each value sits two slots later; for example, arg14 fills slot 16
                    // and arg25 fills slot 27.
                    AppUtils.reportError("/order/appendOrderDeliver.svc", CreateOrderDeliverReq(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, null, null, arg14, arg15, arg16, arg17, arg18, arg19, arg20, arg21, arg22, arg23, arg24, arg25).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    fun queryRiderRemark(arg1: String, arg2: String){
        if (!checkNetwork()) return
        view.showLoading()
        // Both arguments go unchanged to the list query and to the report request.
        CommonUtils.subscribeWithLifecycle(orderService.queryList(arg1, arg2), object : ApiObserver<QueryListResponse>(view){
            override fun onNext(response: QueryListResponse){
                try {
                    view.onListLoaded(response)
                }catch (e: Exception){
                    AppUtils.reportError("/order/rider/remark/queryList.svc", QueryListReq(arg1, arg2).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
