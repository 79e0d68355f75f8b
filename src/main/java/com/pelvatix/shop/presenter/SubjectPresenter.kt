/*
 * Queries subject data for a shop from ShopApi and passes it to a SubjectCallback view. The method
 * checks the network, shows loading, and subscribes with an ApiObserver bound to the view and
 * lifecycleProvider. It reports any exception from onSubjectLoaded with a ShopSubjectQueryReq
 * built from corpId and shopId.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.shop.presenter.view.SubjectCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class SubjectPresenter :BasePresenter<SubjectCallback>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * 教学科目查询
     * @param corpId
     * @param shopId
     */
    fun querySubject(corpId:String, shopId:String) {
        // When checkNetwork() is false, nothing is requested and no loading indicator appears.
        if (checkNetwork()){
            view.showLoading()
            CommonUtils.subscribeWithLifecycle(
                orderService.queryShopSubjects(corpId,shopId),
                object : ApiObserver<ShopSubjectQueryResponse>(view){
                    override fun onNext(response:ShopSubjectQueryResponse){
                        try {
                            view.onSubjectLoaded(response)
                        } catch (e:Exception){
                            AppUtils.reportError("/shopapi/subjectQuery.svc",
                                ShopSubjectQueryReq(corpId,shopId).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }
}
