/*
 * Loads recharge packages for a member card and places a recharge order, each through one
 * OrderApiService call. Both methods stop if checkNetwork fails, show loading, and subscribe with
 * an ApiObserver bound to the view and lifecycleProvider. Each forwards the response to a view
 * callback and, if that callback throws, reports the error with a request object rebuilt from the
 * same arguments. The presenter keeps no state between calls, so it does not itself require one
 * method to run before the other.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.AddOrderResponse
import com.pelvatix.base.data.net.response.ListRechargeSetmealResponse
import com.pelvatix.base.ext.rxSubscribe
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.AddOrderReq
import com.pelvatix.order.data.protocol.request.ListRechargeSetmealReq
import com.pelvatix.order.view.RechargeView
import javax.inject.Inject

/**
 * 付费入会
 */

class RechargePresenter : BasePresenter<RechargeView>() {

    /**
     * Filled by injection before either method is called; otherwise the lateinit access throws.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 加载套餐
     * @param shopId 门店ID
     * @param entOrgId 连锁ID
     * @param cardNo 卡号
     * @param accountType 会员卡种id
     * @param mobile 手机号
     * @param operatorId 操作人
     * @param session_key
     */
    fun loadRechargeSetmeal(shopId: String, entOrgId: String, cardNo: String, accountType: String, mobile: String, deposit: String?, userName: String?, operatorId: String?, session_key: String?, depositType: String?) {
        if (!checkNetwork()) return
        view.showLoading()

        // deposit, userName, operatorId, session_key and depositType may be null and go to the
        // service unchanged. The error report rebuilds ListRechargeSetmealReq with the same ten
        // values in the same order.
        orderService.queryRechargeSetmeals(shopId, entOrgId, cardNo, accountType, mobile, deposit, userName, operatorId, session_key, depositType).rxSubscribe(object :ApiObserver<ListRechargeSetmealResponse>(view){
            override fun onNext(t: ListRechargeSetmealResponse) {
                try {
                    // Only a failure inside showRechargeSetmeals is caught, and it is reported,
                    // not rethrown.
                    view.showRechargeSetmeals(t)
                }catch (e:Exception){
                    AppUtils.reportError("/equityaccount/listRechargeSetmeal.svc", ListRechargeSetmealReq(shopId, entOrgId, cardNo, accountType, mobile, deposit, userName, operatorId, session_key, depositType).toString(), e)
                }

            }
        },lifecycleProvider)


    }

    /**
     * 下单
     * @param shop_id 門店ID
     * @param org_id 連鎖ID
     * @param account_id 會員ID
     * @param card_id 卡種ID
     *
     */
    fun addOrder(shop_id: String, org_id: String, account_id: String, card_id: String, totalFee: String, finalFee: String) {
       if (!checkNetwork()) return
        view.showLoading()
        // totalFee and finalFee are passed as strings without parsing or checking, so their format
        // is whatever the caller supplies.
        orderService.addOrder(shop_id, org_id, account_id, card_id, totalFee, finalFee).rxSubscribe(object :ApiObserver<AddOrderResponse>(view){
            override fun onNext(t: AddOrderResponse) {
                try {
                    // A failure while the view shows the new order is reported with an AddOrderReq
                    // built from the same six arguments.
                    view.showAddOrder(t)
                }catch (e:Exception){
                    AppUtils.reportError("/equityaccount/addOrder.svc", AddOrderReq(shop_id, org_id, account_id, card_id, totalFee, finalFee).toString(), e)
                }
            }
        },lifecycleProvider)
    }


}
