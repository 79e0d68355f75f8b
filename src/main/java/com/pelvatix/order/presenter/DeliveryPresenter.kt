/*
 * Presents the delivery screen: each public method returns early when checkNetwork fails,
 * subscribes one OrderApiService call bound to lifecycleProvider, and forwards the reply to a
 * single RiderView callback. The view callback runs inside a try block. Any exception from it goes
 * to AppUtils.reportError with an endpoint path and a request object rebuilt from the method's own
 * arguments, or with an empty string when the method takes none. Service errors are left to
 * ApiObserver, since no observer here overrides onError. loadShopParams is the only method that
 * does not call showLoading.
 */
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

class DeliveryPresenter : BasePresenter<RiderView>(){

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * The twelve arguments go in the same order to previewDeliveryPrice and, if the view throws,
     * to QueryPreOrderPriceReq. Adding or reordering a parameter means changing both calls. The
     * view receives the whole Triple.
     */
    fun queryPreOrderPrice(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String?, platformCode: String?, cargoWeight: String, refreshCache: String, vehicleType: String?, personDirect: String?, insuranceFlag: String?){
        // When checkNetwork fails the method returns before showLoading, so no loading indicator
        // is shown and the view gets no callback.
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.previewDeliveryPrice(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, platformCode, cargoWeight, refreshCache, vehicleType, personDirect, insuranceFlag), object : ApiObserver<Triple<String, String, OrderDeliveryPreOrderPriceResponse>>(view) {
            override fun onNext(triple: Triple<String, String, OrderDeliveryPreOrderPriceResponse>) {
                try {
                    view.onPreOrderPriceLoaded(triple)
                }catch (e: Exception) {
                    AppUtils.reportError("/order/queryPreOrderPriceV1.svc", QueryPreOrderPriceReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, platformCode, cargoWeight, refreshCache, vehicleType, personDirect, insuranceFlag).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * The auto-rider query sends a new empty JSONObject and takes no arguments, so a view failure
     * is reported with an empty request string.
     */
    fun queryAutoRider(){
        if (!checkNetwork()) return
        view.showLoading()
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

    /**
     * The rider list arrives as a plain list of Rider items and goes to the view as is, empty or
     * not.
     */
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

    /**
     * type may be null and is passed unchanged both to the service call and to the reported
     * request.
     */
    fun loadUsablePlatforms(groupId: String, shopId: String, deviceInfo: String, employee: String, shopInfo: String, type: String?) {
        if (!checkNetwork())
            return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryUsableShopPlatforms(groupId, shopId, deviceInfo, employee, shopInfo, type), object : ApiObserver<QueryUsableShopPlatformsResponse>(view){
            override fun onNext(t: QueryUsableShopPlatformsResponse) {
                try {
                    view.onUsablePlatformsLoaded(t)
                }catch (e: Exception) {
                    AppUtils.reportError(" /dc/queryUsableShopPlatforms.svc", QueryUsableShopPlatformsReq(groupId, shopId, deviceInfo, employee, shopInfo, type).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * The Boolean reply is passed straight to setRiderLoading, so the view alone interprets true
     * and false.
     */
    fun createOrderDeliver(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String?, shipPlatformCode: String, deliverActionType: String?, tips: String, remakes: String?, receiverName: String?, receiverAddress: String?, receiverPhone: String?, businessType: String, repeatable: String?, ruleType: String?, personDirect: String?, vehicleType: String?, riderRemark: String?, platformList: ArrayList<Int>?, transporterId: String?, expectedFetchTime: String?, selfDisRiderName: String?, selfDisRiderPhone: String?, cargoWeight: String, platformPrePrices: ArrayList<CreateOrderDeliverReq.platformPrePrice>, insuranceFlag: String?){
        if (!checkNetwork()) return
        view.showLoading()
        // shipPlatformCode is passed to the service and is also included in the error report
        // request.
        CommonUtils.subscribeWithLifecycle(orderService.createOrderDeliver(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, shipPlatformCode, deliverActionType, tips, remakes, receiverName, receiverAddress, receiverPhone, businessType, repeatable, ruleType, personDirect, vehicleType, riderRemark, platformList, transporterId, expectedFetchTime, selfDisRiderName, selfDisRiderPhone, cargoWeight, platformPrePrices, insuranceFlag), object : ApiObserver<Boolean>(view) {
            // Only the view call is guarded; a failed service request never reaches this block.
            override fun onNext(finish: Boolean) {
                try {
                    view.setRiderLoading(finish)
                }catch (e: Exception) {
                    // The report request is built from all 27 arguments in order, including shipPlatformCode.
                    AppUtils.reportError("/order/createOrderDeliver.svc", CreateOrderDeliverReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, shipPlatformCode, deliverActionType, tips, remakes, receiverName, receiverAddress, receiverPhone, businessType, repeatable, ruleType, personDirect, vehicleType, riderRemark, platformList, transporterId, expectedFetchTime, selfDisRiderName, selfDisRiderPhone, cargoWeight, platformPrePrices, insuranceFlag).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Sends the same fields as createOrderDeliver without businessType and repeatable, 25
     * arguments in all. Unlike there, platformList may not be null.
     */
    fun appendOrderDeliver(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String?, shipPlatformCode: String, deliverActionType: String?, tips: String, remakes: String?, receiverName: String?, receiverAddress: String?, receiverPhone: String?, ruleType: String?, personDirect: String?, vehicleType: String?, riderRemark: String?, platformList: ArrayList<Int>, transporterId: String?, expectedFetchTime: String?, selfDisRiderName: String?, selfDisRiderPhone: String?, cargoWeight: String, platformPrePrices: ArrayList<CreateOrderDeliverReq.platformPrePrice>, insuranceFlag: String?) {
        if (!checkNetwork())
            return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.appendOrderDeliver(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, shipPlatformCode, deliverActionType, tips, remakes, receiverName, receiverAddress, receiverPhone, ruleType, personDirect, vehicleType, riderRemark, platformList, transporterId, expectedFetchTime, selfDisRiderName, selfDisRiderPhone, cargoWeight, platformPrePrices, insuranceFlag), object : ApiObserver<Boolean>(view){
            // The Boolean reply goes to setRiderLoading just as in createOrderDeliver.
            override fun onNext(t: Boolean) {
                try {
                    view.setRiderLoading(t)
                }catch (e: Exception){
                    // The report reuses the create request with nulls in slots 14 and 15, so from
                    // ruleType on each value sits two slots later; for example, ruleType fills slot 16
                    // and insuranceFlag fills slot 27.
                    AppUtils.reportError("/order/appendOrderDeliver.svc", CreateOrderDeliverReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, shipPlatformCode, deliverActionType, tips, remakes, receiverName, receiverAddress, receiverPhone, null, null, ruleType, personDirect, vehicleType, riderRemark, platformList, transporterId, expectedFetchTime, selfDisRiderName, selfDisRiderPhone, cargoWeight, platformPrePrices, insuranceFlag).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * localKey and localField go to queryList in that order and are rebuilt into QueryListReq the
     * same way if the view throws.
     */
    fun queryRiderRemark(localKey: String, localField: String){
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryList(localKey, localField), object : ApiObserver<QueryListResponse>(view){
            override fun onNext(response: QueryListResponse){
                try {
                    view.onListLoaded(response)
                }catch (e: Exception){
                    AppUtils.reportError("/order/rider/remark/queryList.svc", QueryListReq(localKey, localField).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
