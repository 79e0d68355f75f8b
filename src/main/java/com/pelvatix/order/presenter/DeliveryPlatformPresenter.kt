/*
 * Manages two settings for a ThirdPlatformSortView: the delivery order rules and the order of
 * third-party platforms. updateDeliveryOrderWithReload chains into loadDeliveryOrders once the
 * service emits. updateThirdPlatformsSort chains into loadThirdPlatformsSort in the same way.
 * updateDeliveryOrder sends its change and shows nothing. Of the two loads, only
 * loadThirdPlatformsSort wraps its view call in a catch that reports errors.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryAllThirdPlatformsSortReq
import com.pelvatix.order.data.protocol.request.UpdateAllThirdPlatformsSortReq
import com.pelvatix.order.data.protocol.request.UpdateDeliveryOrderReq
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse
import com.pelvatix.order.data.protocol.response.QueryAllThirdPlatformsSortResponse
import com.pelvatix.order.view.ThirdPlatformSortView
import javax.inject.Inject

/**
 * 配送单报议/第三方平台顺序
 */
class DeliveryPlatformPresenter : BasePresenter<ThirdPlatformSortView>() {

    @Inject
    lateinit var orderService: OrderApiService


    //配送单相关
    fun loadDeliveryOrders(finish: Boolean) {
        // finish is not sent to the service. It is handed back with the rules, so the caller's flag
        // survives the round trip.
        if (!checkNetwork()) {
            return
        }
        // The query takes no arguments. The emitted rule list reaches the view unchanged, together
        // with finish.
        orderService.queryCurrentDeliveryOrder()
                .subscribeWithLifecycle(object : ApiObserver<List<DeliveryOrderListResponse.DeliveryOrderRule>>(view) {
                    override fun onNext(rules: List<DeliveryOrderListResponse.DeliveryOrderRule>) {
                        // The base observer's onNext is called before the view is.
                        super.onNext(rules)
                        view.onDeliveryRulesSaved(rules, finish)
                    }
                }, lifecycleProvider)
    }

    /**
     * Sends one rule as an UpdateDeliveryOrderReq built from its id, type, ruleStatus,
     * callInterval and platformList; no other fields of the rule are sent. If checkNetwork fails
     * when the reload starts, the update has already been made but the view receives no rules.
     */
    fun updateDeliveryOrderWithReload(rule: DeliveryOrderListResponse.DeliveryOrderRule, finish: Boolean) {
        orderService.updateDeliveryOrder(UpdateDeliveryOrderReq(rule.id, rule.type, rule.ruleStatus, rule.callInterval, rule.platformList))
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        super.onNext(data)
                        // The reload runs only after the update emits, and finish is forwarded to the
                        // reloaded rules.
                        loadDeliveryOrders(finish)
                    }
                }, lifecycleProvider)
    }

    /**
     * Sends the same request as updateDeliveryOrderWithReload, but the result only reaches the
     * base observer. Nothing is reloaded and the view is not called.
     */
    fun updateDeliveryOrder(rule: DeliveryOrderListResponse.DeliveryOrderRule) {
        orderService.updateDeliveryOrder(UpdateDeliveryOrderReq(rule.id, rule.type, rule.ruleStatus, rule.callInterval, rule.platformList))
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        super.onNext(data)
                    }
                }, lifecycleProvider)
    }


    //第三方平台顺序
    fun loadThirdPlatformsSort(orgType: String?, groupID: String?, shopID: String?, orgId: String?) {
        if (!checkNetwork()) {
            return
        }
        // Null ids are passed to the service unchanged. updateThirdPlatformsSort reloads with all
        // four set to null.
        orderService.queryAllThirdPlatformsSort(orgType, groupID, shopID, orgId)
                .subscribeWithLifecycle(object : ApiObserver<QueryAllThirdPlatformsSortResponse>(view) {
                    override fun onNext(response: QueryAllThirdPlatformsSortResponse) {
                        try {
                            view.onThirdPlatformSortLoaded(response)
                        } catch (e: Exception) {
                            // This is the only view call in this class guarded this way.
                            // Exceptions are reported with the request rebuilt as a
                            // QueryAllThirdPlatformsSortReq.
                            AppUtils.reportError("/idc/service/queryAllThirdPlatformsSort.svc",
                                    QueryAllThirdPlatformsSortReq(orgType, groupID, shopID, orgId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun updateThirdPlatformsSort(route: UpdateAllThirdPlatformsSortReq.BroadcastRoute) {
        if (!checkNetwork()) {
            return
        }
        orderService.updateAllThirdPlatformsSort(route)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        // Any emitted result, true or false, triggers the reload; the Boolean
                        // itself is not inspected.
                        loadThirdPlatformsSort(null,null,null,null)
                    }
                }, lifecycleProvider)
    }

}
