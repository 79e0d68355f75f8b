/*
 * Sends equity bind, shop list and equity relation requests through orderService and hands each
 * result to a ShopEquityRelationView. Every method first calls checkNetwork() and returns at once
 * when it is false. Otherwise it passes the ShopApi call, an anonymous ApiObserver built on the
 * view, and lifecycleProvider to CommonUtils.subscribeWithLifecycle. Inside each onNext the view
 * call sits in a try block. Any exception it throws goes to AppUtils.reportError with a service
 * path and the toString() of a request object rebuilt from the same arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.MessageBindReq
import com.pelvatix.shop.data.protocol.request.MessageEquityBindReq
import com.pelvatix.shop.data.protocol.request.MessageEquityRelationQryReq
import com.pelvatix.shop.data.protocol.request.QueryShopListNewReq
import com.pelvatix.shop.data.protocol.response.MessageEquityRelationQryResponse
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.presenter.view.ShopEquityRelationView
import com.pelvatix.shop.service.ShopApi

class EquityPresenter(): BasePresenter<ShopEquityRelationView>(){
    /**
     * Must be assigned before any request method gets past checkNetwork(), because reading this
     * lateinit property while unset throws UninitializedPropertyAccessException.
     */
    lateinit var orderService: ShopApi
    fun bindEquity(userName : String, shopId:String?, employeeId: String?, shopEquityRelationList : ArrayList<MessageBindReq> , equityToken: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
                orderService.bindMessageDevices(userName, shopId, employeeId, shopEquityRelationList, equityToken),
                object : ApiObserver<Any>(view) {
                    override fun onNext(b: Any) {
                        try {
                            // The bind call yields Any, so a non-Boolean result makes this cast
                            // throw ClassCastException, which the catch below reports instead of
                            // updating the view.
                            view.setRelationVisible(b as Boolean)
                        } catch (ex: Exception) {
                            AppUtils.reportError("/equity/messageEquityBind.svc", MessageEquityBindReq(userName, shopId, employeeId , shopEquityRelationList, equityToken).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
    fun queryShopList(shopId: String, userId: String, filter1: String, filter2: String?, filter3: String, filter4: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
                orderService.queryShopListsByType(shopId, userId, filter1, filter2, filter3, filter4),
                object : ApiObserver<QueryShopListsResponse>(view){
                    override fun onNext(res: QueryShopListsResponse) {
                        try {
                            view.showShopLists(res)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/shopapi/queryShopList.svc", QueryShopListNewReq(shopId, userId, filter1, filter2, filter3, filter4).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
    fun queryEquityRelation(shopId: String, userId: String?) {
        if (!checkNetwork()) return
        // Only this method in the file shows loading before its request, while bindEquity and
        // queryShopList go straight to the call.
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryEquityRelations(shopId, userId),
                object : ApiObserver<MessageEquityRelationQryResponse>(view){
                    override fun onNext(res: MessageEquityRelationQryResponse) {
                        try {
                            view.showEquityRelations(res)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/equity/messageEquityRelationQry.svc", MessageEquityRelationQryReq(shopId, userId).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
}
