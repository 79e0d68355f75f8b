/*
 * Runs two independent ShopApi queries about a shop's channel authorization and hands each
 * response to a ShopAuthorizeView. queryShopAuthorize takes a subIds string, while
 * queryAuthorizeUrl takes one subId and a redirect URL; neither depends on the other, so they may
 * be called in any order. Neither shows a loading indicator; both skip the request when
 * checkNetwork fails and subscribe with the lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryAuthorizeURLReq
import com.pelvatix.shop.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.shop.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.shop.data.protocol.response.QueryShopAuthorizeResponse
import com.pelvatix.shop.presenter.view.ShopAuthorizeView
import com.pelvatix.shop.service.ShopApi

class ShopAuthorizePresenter : BasePresenter<ShopAuthorizeView>() {
    lateinit var orderService: ShopApi

    fun queryShopAuthorize(shopId: String, groupId: String, channelId: String, subIds: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
                orderService.queryShopAuthorize(shopId, groupId, channelId, subIds),
                object : ApiObserver<QueryShopAuthorizeResponse>(view) {
                    override fun onNext(res: QueryShopAuthorizeResponse) {
                        try {
                            view.showAuthorizeResult(res)
                        } catch (e: Exception) {
                            // A failure in showAuthorizeResult is reported with the endpoint path
                            // and a QueryShopAuthorizeReq rebuilt from the four arguments.
                            AppUtils.reportError("/quickpay/queryShopAuthorize.svc",
                                    QueryShopAuthorizeReq(shopId, groupId, channelId, subIds).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Takes a single subId rather than the subIds string used by queryShopAuthorize, plus a
     * redirectUrl sent unchanged to the service.
     */
    fun queryAuthorizeUrl(shopId: String, groupId: String, channelId: String, subId: String, redirectUrl: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
                orderService.queryAuthorizeUrl(shopId, groupId, channelId, subId, redirectUrl),
                object : ApiObserver<QueryAuthorizeURLResponse>(view) {
                    override fun onNext(res: QueryAuthorizeURLResponse) {
                        try {
                            view.showAuthorizeUrl(res)
                        } catch (e: Exception) {
                            // Same handling for showAuthorizeUrl, with a QueryAuthorizeURLReq
                            // rebuilt from all five arguments, redirectUrl included.
                            AppUtils.reportError("/quickpay/queryAuthorizeURL.svc", QueryAuthorizeURLReq(shopId,
                                    groupId, channelId, subId, redirectUrl).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
