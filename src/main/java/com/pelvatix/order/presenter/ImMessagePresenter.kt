/*
 * Backs the shop message and notice screen. Each public method returns early when checkNetwork()
 * fails, otherwise sends one OrderApiService request through CommonUtils.subscribeWithLifecycle
 * together with lifecycleProvider, and passes the decoded result to a single NoticeListView
 * callback. If that view callback throws, the exception is caught in onNext and reported through
 * AppUtils.reportError, labelled with an endpoint path and a request object rebuilt from the same
 * arguments. The presenter holds no state besides orderService, so calls may come in any order
 * once orderService is assigned.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.NoticeNumReq
import com.pelvatix.order.data.protocol.request.QueryImShopMsgListReq
import com.pelvatix.order.data.protocol.request.SetImMsgReadReq
import com.pelvatix.order.data.protocol.response.LastNoticeRes
import com.pelvatix.order.data.protocol.response.NoticeNumRes
import com.pelvatix.order.data.protocol.response.QueryImShopMsgListResponse
import com.pelvatix.order.view.NoticeListView

class ImMessagePresenter : BasePresenter<NoticeListView>() {

    /**
     * Has to be assigned before any method runs: reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException rather than yielding null.
     */
    lateinit var orderService: OrderApiService

    /**
     * imDataID is passed to the service unchanged, null included. The loaded list goes whole to
     * onMsgListLoaded, after showLoading has been called on the view.
     */
    fun queryMsgList(shopID: String, imDataID: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.queryImShopMsgList(shopID, imDataID), object : ApiObserver<QueryImShopMsgListResponse>(view) {
                override fun onNext(msgList: QueryImShopMsgListResponse) {
                    // Only the view callback is guarded here. A crash while the view consumes the
                    // response is reported with the request text instead of propagating out of the
                    // observer.
                    try {
                        view.onMsgListLoaded(msgList)
                    } catch (e: Exception) {
                        AppUtils.reportError("/service/message/queryImShopMsgList.svc",
                                QueryImShopMsgListReq(shopID, imDataID).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Shows loading first, then hands the server's Boolean reply straight to setMsgRefreshing.
     */
    fun markMessagesRead(msgReadList: ArrayList<SetImMsgReadReq.MsgReadList>) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.setImMsgRead(msgReadList), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setMsgRefreshing(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/service/message/setImMsgRead.svc",
                                SetImMsgReadReq(msgReadList).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Takes the same MsgReadList entries as markMessagesRead but calls no showLoading, and routes
     * its Boolean reply to setNoticeRefreshing.
     */
    fun removeDialogues(msgReadList: ArrayList<SetImMsgReadReq.MsgReadList>) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.removeImShopMsgDialogue(msgReadList), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setNoticeRefreshing(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/service/message/removeImShopMsgDialogue.svc",
                                SetImMsgReadReq(msgReadList).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    fun loadNoticeNum(shopID: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryNoticeNum(shopID), object : ApiObserver<NoticeNumRes>(view) {
                override fun onNext(response: NoticeNumRes) {
                    try {
                        view.onNoticeNumLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/idc/notice/v1/queryNoticeNum.do",
                                NoticeNumReq(shopID).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * The error report reuses NoticeNumReq, built from shopID alone, just as loadNoticeNum does,
     * because both requests carry only the shop ID.
     */
    fun loadLastNotice(shopID: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryLastNotice(shopID), object : ApiObserver<LastNoticeRes>(view) {
                override fun onNext(response: LastNoticeRes) {
                    try {
                        view.onLastNoticeLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/idc/notice/v1/getLastNotice.do",
                                NoticeNumReq(shopID).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

}
