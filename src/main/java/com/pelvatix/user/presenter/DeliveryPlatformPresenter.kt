/*
 * Sends a shop's delivery and take-out platform requests through the injected UserService and
 * passes the replies to a DeliveryPlatformView. Each method builds an observable and subscribes it
 * with CommonUtils.subscribeWithLifecycle, bound to lifecycleProvider, so replies arrive
 * asynchronously. Except for checkDeliveryEnabled, each method hands its reply to a view callback
 * from an ApiObserver's onNext. Take-out sync fans out: the platform list comes first, then one
 * bound-state query per platform code. Bind and unbind copy their arguments field by field into
 * request objects before sending.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.data.net.request.self_into.BindDeliveryPlatformReq
import com.pelvatix.base.data.net.request.self_into.QueryDeliveryPlatformReq
import com.pelvatix.base.data.net.request.self_into.UnbindDeliveryPlatformReq
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.base.data.net.response.self_into.BindDeliveryPlatformRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.user.presenter.ShopInfoContract.DeliveryPlatformView
import com.pelvatix.user.api.UserService
import javax.inject.Inject

class DeliveryPlatformPresenter : BasePresenter<DeliveryPlatformView>() {

    /**
     * Filled by injection. As a lateinit property it throws UninitializedPropertyAccessException
     * if any request method runs before that.
     */
    @Inject
    internal lateinit var userService: UserService

    /**
     * Shows the supported take-out platforms, then sends one hasAuthorizedTakeoutShops request per platform.
     * For example, three platforms make four requests in total.
     */
    fun syncTakeOutPlatforms(shopId: String, groupId: String) {
        // When checkNetwork() is false nothing is sent and the view gets no callback, not even the
        // platform list.
        if (!checkNetwork()) return
        val observable = userService.querySupportTakeOutPlatform()
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<List<QueryThirdPartyResponse.ThirdPartyDto>>(view) {
            override fun onNext(response: List<QueryThirdPartyResponse.ThirdPartyDto>) {
                super.onNext(response)
                view.showTakeOutPlatforms(response)
                for (thirdParty in response) {
                    // A platform whose code is null throws here, after the list has already been
                    // shown. The platforms after it then get no bound-state query.
                    checkPlatformBound(shopId, groupId, thirdParty.code!!)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Each reply is tagged with the platformCode it was asked for, so the view can match replies
     * from concurrent queries, which nothing here puts in order.
     */
    fun checkPlatformBound(shopId: String?, groupId: String?, platformCode: String) {
        if (!checkNetwork()) return
        val observable = userService.hasAuthorizedTakeoutShops(shopId, groupId, platformCode)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(response: Boolean) {
                super.onNext(response)
                view.onShopSwitchChanged(platformCode, response)
            }
        }, lifecycleProvider)

    }

    /**
     * The observer overrides nothing, so the Boolean from modifyInfoTag is handled only by
     * ApiObserver's own code and no DeliveryPlatformView method is called.
     */
    fun checkDeliveryEnabled() {
        if (!checkNetwork()) return
        val observable = userService.modifyInfoTag()
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
        }, lifecycleProvider)
    }

    fun queryDeliveryPlatform(shopId: String, groupId: String) {
        if (!checkNetwork()) return
        val req = QueryDeliveryPlatformReq(shopId,groupId)
        val observable = userService.queryDeliveryPlatform(req)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<List<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo>>(view) {
            override fun onNext(response: List<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo>) {
                super.onNext(response)
                view.showDeliveryPlatforms(response)
            }
        }, lifecycleProvider)
    }

    /**
     * Parameters start with groupId then shopId, the reverse of queryDeliveryPlatform, so callers
     * passing them by position must keep this order.
     */
    fun unbindDeliveryPlatform(groupId: String?, shopId: String?, deviceInfo: String?, employee: String?, shopInfo: String?, platformCode: String?, operator: String?) {
        if (!checkNetwork()) return

        val req = UnbindDeliveryPlatformReq().apply {
            this.groupId = groupId
            this.shopId = shopId
            this.deviceInfo = deviceInfo
            this.employee = employee
            this.shopInfo = shopInfo
            this.platformCode = platformCode
            this.operator = operator
        }

        val observable = userService.unbindDeliveryPlatform(req)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(response: Boolean) {
                view.onDeliveryPlatformUnbound(response)
            }
        }, lifecycleProvider)

    }

    fun bindDeliveryPlatform(groupId: String?, shopId: String?, deviceInfo: String?, employee: String?, shopInfo: String?, platformInfo: String?,
                             equityAccountNo: String?, specialKey: String?, platformCode: String?,
                             connectType: String?) {
        val req = BindDeliveryPlatformReq().apply {
            this.groupId = groupId
            this.shopId = shopId
            this.deviceInfo = deviceInfo
            this.employee = employee
            this.shopInfo = shopInfo
            this.platformInfo = platformInfo
            this.equityAccountNo = equityAccountNo
            this.specialKey = specialKey
            this.platformCode = platformCode
            this.connectType = connectType
        }


        val observable = userService.bindDeliveryPlatform(req)

        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<BindDeliveryPlatformRes>(view) {
            override fun onNext(response: BindDeliveryPlatformRes) {
                // platformCode!! throws if the caller passed null, so the view hears the bind
                // result only for a non-null code. The code is handed back so the view knows which
                // platform changed.
                view.onDeliveryPlatformBound(response,platformCode!!)
            }
        }, lifecycleProvider)

    }
}
