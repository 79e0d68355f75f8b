/*
 * Turns two authorization calls on the order API into view callbacks: storing a shop mapping and
 * fetching an authorization link. Each method checks the network first and does nothing when that
 * check fails. Otherwise it hands the service observable to the shared execute helper along with
 * the presenter's lifecycle provider. Results reach the view inside onNext. If the view throws
 * while handling a result, the exception is caught and passed to AppUtils.reportError with an
 * endpoint path and a rebuilt request object, so it does not propagate out of the observer.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.execute
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryAuthorizeURLReq
import com.pelvatix.order.data.protocol.request.SetShopMappingReq
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.order.view.AuthorizeUrlView
import javax.inject.Inject

/**
 * orderService is injected rather than created here, so injection must happen before any method
 * runs; reading the lateinit field earlier throws UninitializedPropertyAccessException.
 */
class AuthorizePresenter : BasePresenter<AuthorizeUrlView>() {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * Sends the list of mapping strings as it is and forwards the server's Boolean to
     * onAuthorizeUrlFlag.
     */
    fun saveShopMapping(shopMap: ArrayList<String>) {
        if (checkNetwork()) {
            val observable =
                orderService.setShopMapping(shopMap)
            observable.execute(
                    object : ApiObserver<Boolean>(getView()) {
                        override fun onNext(response: Boolean) {
                            try {
                                getView().onAuthorizeUrlFlag(response)
                            } catch (e: Exception) {
                                AppUtils.reportError(
                                    "/order/transformer/setShopMapping.svc",
                                    SetShopMappingReq(shopMap).toString(),
                                    e
                                )
                            }
                        }
                    },
                    lifecycleProvider
                )
        }
    }

    /**
     * 查询绑定链接
     */
    fun queryAuthorizeUrl(
            authOrgId: String,
            cardNo: String,
            appId: String,
            cityId: String?,
            testFlag: String,
            signType: String,
            sign: String?
    ) {
        if (checkNetwork()) {
            val observable =
                orderService.queryAuthorizeUrl(
                    authOrgId,
                    cardNo,
                    appId,
                    cityId,
                    testFlag,
                    signType,
                    sign
                )

            observable.execute(
                    object : ApiObserver<QueryAuthorizeURLResponse>(getView()) {
                        override fun onNext(response: QueryAuthorizeURLResponse) {
                            try {
                                getView().showAuthorizeUrl(
                                    response
                                )
                            } catch (e: Exception) {
                                // The request is rebuilt from the method arguments only for the
                                // error report; cityId and sign may be null and are passed through
                                // unchanged.
                                AppUtils.reportError(
                                    "/order/transformer/setShopMapping.svc",

                                    QueryAuthorizeURLReq(
                                        authOrgId,
                                        cardNo,
                                        appId,
                                        cityId,
                                        testFlag,
                                        signType,
                                        sign
                                    ).toString(),
                                    e
                                )
                            }
                        }
                    },
                    lifecycleProvider
                )
        }
    }

}
