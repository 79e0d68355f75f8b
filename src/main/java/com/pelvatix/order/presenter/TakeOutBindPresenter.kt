/*
 * Sends the shop's third-party authorisation requests and hands each result to the AuthorizeView.
 * These cover the authorisation status, the bound shop relation, the authorisation page URL and
 * two unbind calls. Every method follows one pattern: return early when checkNetwork fails,
 * subscribe to one OrderApiService call through rxSubscribe tied to lifecycleProvider, then call a
 * single view method in onNext. If that view method throws, the exception is caught and passed to
 * AppUtils.reportError with a service path and a request object rebuilt from the same arguments.
 * orderService must be injected before any method is called.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryBindingShopRelationResponse
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.ext.rxSubscribe
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryAuthorizeURLReq
import com.pelvatix.order.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.order.data.protocol.request.UnBindReq
import com.pelvatix.order.data.protocol.request.UnbindingThirdShopIDReq
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.order.view.AuthorizeView
import javax.inject.Inject

/**
 * 第三方平台店铺授权
 */

class TakeOutBindPresenter : BasePresenter<AuthorizeView>() {

    /**
     * Filled by injection. Every method dereferences it, so it must be set before the first call.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 查询平台第三方授权状态
     *
     * @param shopId 门店id，必传
     * @param platform 平台code
     * @param platform_account_id 平台账户ID
     */
    fun loadShopAuthorize(shopId: String, platform: String, platform_account_id: String) {
        // Unlike OrderActionPresenter, none of these methods calls view.showLoading before sending
        // the request.
        if (!checkNetwork()) return
        // onNext is the only override, so this code adds no handling of its own for failed
        // requests beyond what ApiObserver does with the view.
        orderService.queryShopAuthorize(shopId, platform, platform_account_id).
                rxSubscribe(object : ApiObserver<QueryShopAuthorizeResponse>(view) {

                    override fun onNext(t: QueryShopAuthorizeResponse) {
                        // The try covers only the view callback. An exception thrown while the
                        // view handles the response is reported here instead of escaping from
                        // onNext.
                        try {
                            view.onShopAuthorizeLoaded(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/transformer/queryShopAuthorize.svc", QueryShopAuthorizeReq(shopId, platform, platform_account_id).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 查询抖店授权的店铺ID
     *
     */
    fun loadBindingShopRelation() {
        if (!checkNetwork()) return
        // This request takes no parameters, so its error report passes an empty request string.
        orderService.queryBindingShopRelation().rxSubscribe(object :ApiObserver<QueryBindingShopRelationResponse>(view){
            override fun onNext(t: QueryBindingShopRelationResponse) {
                try {
                    // onBindingRelationLoaded receives the relation response exactly as it
                    // arrived.
                    view.onBindingRelationLoaded(t)
                }catch (e:Exception){
                    AppUtils.reportError("/idc/douyin/v1/queryBindingShopRelation.do", "", e)
                }
            }
        },lifecycleProvider)
    }

    /**
     * 拼装授权的网页地址
     * @param shopId 门店id，必传
     * @param platform 平台code
     * @param chainId 连锁ID
     * @param session_id sessionKey
     * @param platform_account_id 平台账户ID
     * @param shopName 门店名称
     */
    fun loadAuthorizeUrl(shopId: String, chainId: String, platform: String, session_id: String?, platform_account_id: String, shopName: String?, extra: String?) {
        if (!checkNetwork()) return
        // The argument order is shopId, chainId, platform, which differs from the order in the doc
        // above. The same order is used in the report below.
        orderService.queryAuthorizeUrl(shopId, chainId, platform, session_id, platform_account_id, shopName, extra).
        rxSubscribe(object : ApiObserver<QueryAuthorizeURLResponse>(view) {

            override fun onNext(t: QueryAuthorizeURLResponse) {
                try {
                    // platform is passed along with the URL so the view knows which platform the
                    // authorization page is for.
                    view.onAuthorizeUrlLoaded(t,platform)
                } catch (e: Exception) {
                    AppUtils.reportError(" /order/transformer/authorizeShopBySelf.svc ", QueryAuthorizeURLReq(shopId, chainId, platform, session_id, platform_account_id, shopName, extra).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * The Boolean result is passed straight to setAuthorizeLoading, the same as unbindThirdShop.
     */
    fun unbindJdShop(chainId: String, channelId: String, sessionId: String?, shopId: String?) {
        if (!checkNetwork()) return
        // chainId and channelId are required. sessionId and shopId may be null and are sent as
        // given.
        orderService.unbindJdShop(chainId, channelId, sessionId, shopId).rxSubscribe(object :ApiObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
                try {
                    view.setAuthorizeLoading(t)
                }catch (e:Exception){
                    AppUtils.reportError("/idc/order/v1/jd/unBind.do", UnBindReq(chainId, channelId, sessionId, shopId).toString(), e)
                }
            }
        },lifecycleProvider)
    }

    /**
     * Unbinds using the platform shop ID and the third shop ID, either of which may be null. Like
     * the other calls, it returns before sending anything when offline.
     */
    fun unbindThirdShop(platformShopId: String?, thirdShopId: String?) {
        if (!checkNetwork()) return
        // The two shop IDs are sent in this order and rebuilt in the same order for the error
        // report.
        orderService.unbindingThirdShopID(platformShopId, thirdShopId).rxSubscribe(object :ApiObserver<Boolean>(view){
            override fun onNext(t: Boolean) {
               try {
                   view.setAuthorizeLoading(t)
               }catch (e:Exception){
                   AppUtils.reportError("/idc/douyin/v1/unbindingThirdShopID.do", UnbindingThirdShopIDReq(platformShopId, thirdShopId).toString(), e)
               }
            }
        },lifecycleProvider)
    }


}
