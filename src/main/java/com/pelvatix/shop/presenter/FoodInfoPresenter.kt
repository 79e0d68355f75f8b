/*
 * Queries a shop's dish list from ShopApi page by page and passes the result to a
 * FoodInfoListCallback. Both methods call the same queryShopFoodInfos endpoint. They differ in the
 * last argument, which is null in one and a caller-supplied desc in the other, and in which view
 * callback receives the response. Each checks the network first and subscribes with an ApiObserver
 * bound to the view and lifecycleProvider. Any exception from the view callback is reported with a
 * QueryShopFoodInfoListReq rebuilt from the method's arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryShopFoodInfoListReq
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.presenter.view.FoodInfoListCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class FoodInfoPresenter : BasePresenter<FoodInfoListCallback>() {

    @Inject
    lateinit var orderService: ShopApi


    /**
     * 菜品查询口味
     * @param corpId 集团号
     * @param shopId 门店号
     * @param foodClassCode 餐别
     * @param foodInfoKey 查询条件
     * @param pageNo 页码
     * @param pageSize 每页条数
     */
    fun queryShopFoodInfoList(
        corpId: String,
        shopId: String,
        foodClassCode: String,
        foodInfoKey: String,
        pageNo:Int,
        pageSize:Int
    ) {
        // Returns without a request when checkNetwork() is false. Unlike
        // queryShopFoodInfoListWithRecords, it sends null for the final desc argument, and no
        // loading indicator is shown.
        if (checkNetwork()) {
            CommonUtils.subscribeWithLifecycle(
                orderService.queryShopFoodInfos(
                    corpId,
                    shopId,
                    foodClassCode,
                    foodInfoKey,
                    pageNo,
                    pageSize,null
                ),
                object : ApiObserver<QueryShopFoodInfoListResponse>(view) {
                    override fun onNext(response: QueryShopFoodInfoListResponse) {
                        try {
                            // A failure inside onFoodInfoLoaded is caught here, so it is logged
                            // under the endpoint path instead of escaping onNext.
                            view.onFoodInfoLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError(
                                "/shopapi/queryShopFoodInfoList.svc",
                                QueryShopFoodInfoListReq(
                                    corpId,
                                    shopId,
                                    foodClassCode,
                                    foodInfoKey,
                                    pageNo,
                                    pageSize, null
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

    /**
     * Runs the same query with a desc value and carries records along. records is not sent to the
     * server; it is handed to onFoodRecordSelected together with the response, so the view
     * receives both at once.
     */
    fun queryShopFoodInfoListWithRecords(
        corpId: String,
        shopId: String,
        foodClassCode: String,
        foodInfoKey: String,
        pageNo: Int,
        pageSize: Int,
        desc: String,
        records: QueryShopFoodInfoListResponse.Records
    ) {
        if (checkNetwork()) {
            CommonUtils.subscribeWithLifecycle(
                orderService.queryShopFoodInfos(
                    corpId,
                    shopId,
                    foodClassCode,
                    foodInfoKey,
                    pageNo,
                    pageSize,
                    desc
                ),
                object : ApiObserver<QueryShopFoodInfoListResponse>(view) {
                    override fun onNext(response: QueryShopFoodInfoListResponse) {
                        try {
                            view.onFoodRecordSelected(response, records)
                        } catch (e: Exception) {
                            // The reported request includes desc, matching the argument list sent
                            // to queryShopFoodInfos above.
                            AppUtils.reportError(
                                "/shopapi/queryShopFoodInfoList.svc",
                                QueryShopFoodInfoListReq(
                                    corpId,
                                    shopId,
                                    foodClassCode,
                                    foodInfoKey,
                                    pageNo,
                                    pageSize,
                                    desc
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
