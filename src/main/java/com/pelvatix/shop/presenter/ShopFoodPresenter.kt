/*
 * Performs the food-related server calls for a shop: class lists, paged food lists, sort order,
 * image saving and file upload. Each goes through the injected ShopApi and returns to one
 * ShopFoodInfoView method. Every method first returns if checkNetwork() is false. The queries and
 * the upload call showLoading, while setShopFoodSortIndex and saveShopFoodImages do not. Each
 * onNext wraps its view callback in try/catch and, on failure, reports the endpoint path with a
 * request object rebuilt from the same arguments, so argument order in the service call and in the
 * request constructor must stay in step.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodInfoListReq
import com.pelvatix.shop.data.protocol.request.SaveShopFoodImagesReq
import com.pelvatix.shop.data.protocol.request.ShopFoodSortIndexReq
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.presenter.view.ShopFoodInfoView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import java.io.File
import javax.inject.Inject

class ShopFoodPresenter : BasePresenter<ShopFoodInfoView>() {

    /**
     * Every method uses this field, so calling any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * depHead is passed to queryShopFoodClassesByKey and repeated in QueryShopFoodClassReq. The
     * full response goes to showFoodClasses.
     */
    fun queryShopFoodClass(shopId: String, groupId: String, depHead: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(
            orderService.queryShopFoodClassesByKey(shopId, groupId, depHead),
            object : ApiObserver<QueryShopFoodClassResponse>(view) {
                override fun onNext(response: QueryShopFoodClassResponse) {
                    try {
                        view.showFoodClasses(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/shopapi/queryShopFoodClass.svc", QueryShopFoodClassReq(shopId, groupId, depHead).toString(), e)
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * All seven arguments are passed in the same order to queryShopFoodInfos and to
     * QueryShopFoodInfoListReq. Several are Strings, so swapping two of them still compiles but
     * sends the wrong values.
     */
    fun queryShopFoodInfoList(shopId: String, groupId: String, foodName: String, dateType: String, pageIndex: Int, pageSize: Int, order: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(
            orderService.queryShopFoodInfos(shopId, groupId, foodName, dateType, pageIndex, pageSize, order),
            object : ApiObserver<QueryShopFoodInfoListResponse>(view) {
                override fun onNext(response: QueryShopFoodInfoListResponse) {
                    try {
                        view.showFoodList(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/shopapi/queryShopFoodInfoList.svc", QueryShopFoodInfoListReq(shopId, groupId, foodName, dateType, pageIndex, pageSize, order).toString(), e)
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * Runs the same query as queryShopFoodInfoList but hands the result to showFoodRecord together
     * with record. record is never sent to the server; the observer's closure keeps it, so the
     * view receives it alongside the fresh response.
     */
    fun updateFoodInfoRecord(
        shopId: String, groupId: String, foodName: String,
        dateType: String, pageIndex: Int, pageSize: Int, order: String, record: QueryShopFoodInfoListResponse.Records
    ) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(
            orderService.queryShopFoodInfos(shopId, groupId, foodName, dateType, pageIndex, pageSize, order),
            object : ApiObserver<QueryShopFoodInfoListResponse>(view) {
                override fun onNext(response: QueryShopFoodInfoListResponse) {
                    try {
                        view.showFoodRecord(response, record)
                    } catch (e: Exception) {
                        AppUtils.reportError("/shopapi/queryShopFoodInfoList.svc", QueryShopFoodInfoListReq(shopId, groupId, foodName, dateType, pageIndex, pageSize, order).toString(), e)
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * Sends a new sort value for one food and passes the server's Boolean answer to
     * setFoodInfoVisible. This method shows no loading indicator, so it gives no visual sign while
     * the request is in flight.
     */
    fun setShopFoodSortIndex(shopId: String, groupId: String, depIndexId: Int, foodId: String, sort: Int, depHead: String) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(
            orderService.setShopFoodSortIndex(shopId, groupId, depIndexId, foodId, sort, depHead),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setFoodInfoVisible(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/shopapi/setShopFoodSortIndex.svc", ShopFoodSortIndexReq(shopId, groupId, depIndexId, foodId, sort, depHead).toString(), e)
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * imagePath goes only to the service and the error report. imageUrl is also handed back to
     * showFoodStatus with the Boolean result, so the view receives the URL the status belongs to.
     */
    fun saveShopFoodImages(shopId: String, groupId: String, foodId: String, imageUrl: String, imagePath: String) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(
            orderService.saveShopFoodImages(shopId, groupId, foodId, imageUrl, imagePath),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.showFoodStatus(result, imageUrl)
                    } catch (e: Exception) {
                        AppUtils.reportError("/shopapi/saveShopFoodImages.svc", SaveShopFoodImagesReq(shopId, groupId, foodId, imageUrl, imagePath).toString(), e)
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * progress is not sent to uploadAppFile. It is passed through unchanged to showUploadProgress
     * along with the upload response.
     */
    fun uploadImage(file: File, progress: Double) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(
            orderService.uploadAppFile(file),
            object : ApiObserver<AppUploadResponse>(view) {
                override fun onNext(response: AppUploadResponse) {
                    try {
                        view.showUploadProgress(response, progress)
                    } catch (e: Exception) {
                        AppUtils.reportError("/uploadToAliyunOSS", "", e)
                    }
                }
            },
            lifecycleProvider
        )
    }
}
