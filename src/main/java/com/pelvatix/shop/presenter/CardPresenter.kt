/*
 * Loads card information and card type levels from ShopApi and hands each response to a
 * ShopCardView. Both methods follow one path: check the network, start the ShopApi call, and
 * subscribe with an ApiObserver bound to the view and the presenter's lifecycleProvider. In onNext
 * each passes the response to the view. An exception thrown while the view handles it is caught
 * and reported with the endpoint path and a request object rebuilt from the same arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.GetCardTypeLevelListReq
import com.pelvatix.shop.data.protocol.request.QueryCardInfoReq
import com.pelvatix.shop.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.shop.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.shop.presenter.view.ShopCardView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class CardPresenter : BasePresenter<ShopCardView>() {

    /**
     * Injected before any request method runs; reading this lateinit property before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    fun queryCardInfo(
        corpId: String,
        shopId: String,
        cardTypeId: String,
        code_id: String,
        id: String,
        id_type: Boolean
    ) {
        if (checkNetwork()) {
            // Only this method shows the loading indicator; getCardTypeLevelList starts its
            // request without one.
            view.showLoading()
            CommonUtils.subscribeWithLifecycle(
                orderService.queryCardInfo(
                    corpId,
                    shopId,
                    cardTypeId,
                    code_id,
                    id,
                    id_type
                ),
                object : ApiObserver<QueryCardInfoResponse>(view) {
                    override fun onNext(response: QueryCardInfoResponse) {
                        try {
                            view.showCardInfo(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/crm/cardInfoService_queryCardInfo.svc",
                                QueryCardInfoReq(corpId, shopId,cardTypeId,code_id,id,id_type).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }

    }

    fun getCardTypeLevelList(
        corpId: String,
        shopId: String,
        pageSize: String,
        page: String
    ) {
        if (checkNetwork()) {
            // The level list always asks for the fixed value "LEVEL_DETAIL", and the error report
            // below repeats it so the logged request matches the one sent.
            CommonUtils.subscribeWithLifecycle(
                orderService.queryCardTypeLevels(
                    corpId,
                    shopId,
                    pageSize,
                    page,
                    "LEVEL_DETAIL"
                ),
                object : ApiObserver<GetCardTypeLevelListResponse>(view) {
                    override fun onNext(response: GetCardTypeLevelListResponse) {
                        try {
                            view.showCardLevels(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/crm/cardTypeLevelService_getCardTypeLevelList.svc",
                                GetCardTypeLevelListReq(corpId, shopId,pageSize,page,"LEVEL_DETAIL").toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }
}
