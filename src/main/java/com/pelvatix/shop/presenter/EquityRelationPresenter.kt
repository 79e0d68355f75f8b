/*
 * Queries the equity relations of a shop within an optional group, and unbinds them, reporting to
 * an EquityRelationCallback. The query shows loading and hands its response to
 * onEquityRelationLoaded. The unbind sends the same two identifiers and passes its Boolean on.
 * Both subscribe through CommonUtils with lifecycleProvider and rebuild their request for
 * AppUtils.reportError.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.MessageEquityRelationQryReq
import com.pelvatix.shop.data.protocol.request.MessageEquityUnbindReq
import com.pelvatix.shop.data.protocol.response.MessageEquityRelationQryResponse
import com.pelvatix.shop.presenter.view.EquityRelationCallback
import com.pelvatix.shop.service.ShopApi

/**
 * Presenter for querying equity relations and unbinding them.
 */
class EquityRelationPresenter : BasePresenter<EquityRelationCallback>() {
    /**
     * This lateinit carries no injection annotation here, and both methods read it, so it must be
     * set beforehand.
     */
    lateinit var orderService: ShopApi
    /**
     * A null groupID is sent as null, both to the service and inside the report request.
     */
    fun queryEquityRelation(shopID: String, groupID: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        // The result goes to onEquityRelationLoaded. A view exception is reported, not rethrown.
        val observable = orderService.queryEquityRelations(shopID, groupID)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<MessageEquityRelationQryResponse>(view) {
            override fun onNext(t: MessageEquityRelationQryResponse) {
                try {
                    view.onEquityRelationLoaded(t)
                } catch (e: Exception) {
                    val req = MessageEquityRelationQryReq(shopID, groupID)
                    AppUtils.reportError("/equity/messageEquityRelationQry.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }

    /**
     * 解绑
     */
    fun unbindEquity(shopID: String, groupID: String?) {
        // Unbinding shows no loading state. The view only learns the outcome through
        // setEquityLoading.
        if (!checkNetwork()) return
        // Only shopID and groupID go to the service. The report request is built from the same two
        // values.
        val observable = orderService.messageEquityUnbind(shopID, groupID)
        // The Boolean is the only outcome. The relation list on screen changes only if
        // queryEquityRelation is called again.
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    view.setEquityLoading(t)
                } catch (e: Exception) {
                    val req = MessageEquityUnbindReq(shopID, groupID)
                    AppUtils.reportError("/equity/messageEquityUnbind.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }
}
