/*
 * Fetches the channel list for a group and passes the QueryChannelResponse to a ChannelCallback
 * view. queryChannel shows loading and subscribes to orderService.queryChannels with the
 * lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryChannelReq
import com.pelvatix.shop.data.protocol.response.QueryChannelResponse
import com.pelvatix.shop.presenter.view.ChannelCallback
import com.pelvatix.shop.service.ShopApi

class QueryChannelPresenter : BasePresenter<ChannelCallback>() {
    lateinit var orderService: ShopApi

    /**
     * 查询渠道列表
     */
    fun queryChannel(groupID: String) {
        // No request is made and no loading is shown when checkNetwork returns false.
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryChannels(groupID),
                object : ApiObserver<QueryChannelResponse>(view) {
                    override fun onNext(res: QueryChannelResponse) {
                        try {
                            view.onChannelListLoaded(res)
                        } catch (e: Exception) {
                            // An exception from onChannelListLoaded is caught and reported with
                            // the endpoint path and a QueryChannelReq rebuilt from groupID.
                            AppUtils.reportError("/shopapi/queryChannel.svc", QueryChannelReq(groupID).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
