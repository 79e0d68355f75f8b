/*
 * Creates a store and looks up address data through ShopApi, reporting results to a
 * ShopAddressView. openShop forwards twenty store fields to the server and passes the Boolean
 * reply to the view. queryAddresses fetches address entries under a parId and shows them. Neither
 * method shows a loading indicator, and both return early when checkNetwork() is false. Both catch
 * exceptions from the view callback and report them with a request object rebuilt from the
 * arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.data.protocol.request.QueryAddressesReq
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.CreateStoreReq
import com.pelvatix.shop.presenter.view.ShopAddressView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class ShopOpenPresenter : BasePresenter<ShopAddressView>() {

    /**
     * Injected before use; reading this lateinit property before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * 创建门店
     * @param groupID
     * @param demoShopID
     * @param provinceID
     * @param provinceName
     * @param cityID
     * @param cityName
     * @param areaID
     * @param areaName
     * @param address
     * @param telephones
     * @param shopID
     * @param shopName
     * @param shopFullName
     * @param shopType
     * @param shopProperty
     * @param businessHours
     * @param averagePrice
     * @param longitude
     * @param latitude
     * @param shopManager
     */
    fun openShop(
        groupID: String,
        demoShopID: String?,
        provinceID: String?,
        provinceName: String?,
        cityID: String?,
        cityName: String?,
        areaID: String?,
        areaName: String?,
        address: String?,
        telephones: String?,
        shopID: String,
        shopName: String?,
        shopFullName: String?,
        shopType: String?,
        shopProperty: String?,
        businessHours: String?,
        averagePrice: String?,
        longitude: String,
        latitude: String,
        shopManager: String?
    ) {
        // Only groupID, shopID, longitude and latitude are non-null. Every other field may be null
        // and is forwarded to the server unchanged, with no validation here.
        if (checkNetwork()) {

            // All arguments are Strings passed by position, so swapping two of them in this call
            // still compiles. The order must match ShopApi.openShop and CreateStoreReq below.
            CommonUtils.subscribeWithLifecycle(
                orderService.openShop(
                    groupID,
                    demoShopID,
                    provinceID,
                    provinceName,
                    cityID,
                    cityName,
                    areaID,
                    areaName,
                    address,
                    telephones,
                    shopID, shopName,
                    shopFullName,
                    shopType,
                    shopProperty,
                    businessHours,
                    averagePrice,
                    longitude,
                    latitude,
                    shopManager
                ),
                object : ApiObserver<Any>(view) {
                    override fun onNext(result: Any) {
                        // The reply is cast to Boolean outside the try, so a non-Boolean reply
                        // throws here without reaching the error report.
                        var response = result as Boolean
                        try {
                            view.setAddressEmpty(response)
                        } catch (e: Exception) {
                            // The report rebuilds the request as CreateStoreReq with the same
                            // twenty values, in the same order as the call above.
                            AppUtils.reportError("/register/openShop.svc",
                                CreateStoreReq( groupID,
                                    demoShopID,
                                    provinceID,
                                    provinceName,
                                    cityID,
                                    cityName,
                                    areaID,
                                    areaName,
                                    address,
                                    telephones,
                                    shopID, shopName,
                                    shopFullName,
                                    shopType,
                                    shopProperty,
                                    businessHours,
                                    averagePrice,
                                    longitude,
                                    latitude,
                                    shopManager).toString(), e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }

    /**
     * 地址查询
     */
    fun queryAddresses(parId: Int, corpId: String) {
        if (checkNetwork()) {
            CommonUtils.subscribeWithLifecycle(
                orderService.queryAddresses(
                    parId,
                    corpId
                ),
                object : ApiObserver<QueryAddressesRes>(view) {
                    override fun onNext(res: QueryAddressesRes) {
                        try {
                            view.showAddresses(res)
                        } catch (e: Exception) {
                            // A failure in showAddresses is reported with a QueryAddressesReq
                            // built from parId and corpId.
                            AppUtils.reportError("/shopapi/queryAddresses.svc", QueryAddressesReq(parId, corpId).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }

}
