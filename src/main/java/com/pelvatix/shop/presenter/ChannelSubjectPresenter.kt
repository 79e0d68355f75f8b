/*
 * Loads a shop's channels and its subjects for one settings screen. Both methods return if
 * checkNetwork() fails, show loading, call ShopApi and subscribe with lifecycleProvider. Each
 * response goes to its own view callback, onChannelLoaded or onSubjectQueryLoaded. If that
 * callback throws, the error is reported with an endpoint path and a request rebuilt from the same
 * arguments. The two queries share only orderService and can run in any order.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryChannelReq
import com.pelvatix.shop.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.shop.data.protocol.response.QueryChannelResponse
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.shop.presenter.view.ChannelSubjectCallback
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

//渠道主体设置
class ChannelSubjectPresenter : BasePresenter<ChannelSubjectCallback>() {


    /**
     * Injected ShopApi; lateinit, so both queries fail if they run before injection.
     */
    @Inject
    lateinit var orderService: ShopApi


    fun queryChannel(shopId: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        orderService.queryChannels(shopId)
                .subscribeWithLifecycle(object : ApiObserver<QueryChannelResponse>(view) {
                    override fun onNext(value: QueryChannelResponse) {
                        try {
                            view.onChannelLoaded(value)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryChannel.svc", QueryChannelReq(shopId).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }

    /**
     * Unlike queryChannel, this query also needs groupId, and it passes groupId and shopId to the
     * report in the same order.
     */
    fun querySubject(groupId: String, shopId: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        orderService.queryShopSubjects(groupId, shopId)
                .subscribeWithLifecycle(object : ApiObserver<ShopSubjectQueryResponse>(view) {
                    override fun onNext(value: ShopSubjectQueryResponse) {
                        try {
                            view.onSubjectQueryLoaded(value)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/subjectQuery.svc", ShopSubjectQueryReq(groupId, shopId).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }
}
