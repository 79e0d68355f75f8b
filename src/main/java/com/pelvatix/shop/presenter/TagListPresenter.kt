/*
 * Loads the tag list for one shop and passes it to a ShopTagView, reporting a view exception with
 * the shopId wrapped in TagListReq.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.TagListReq
import com.pelvatix.shop.data.protocol.response.TagListResponse
import com.pelvatix.shop.presenter.view.ShopTagView
import com.pelvatix.shop.service.ShopApi

class TagListPresenter : BasePresenter<ShopTagView>() {
    lateinit var orderService: ShopApi
    fun loadTagList(shopId: String) {
        if (!checkNetwork())
            return
        // Unlike the other presenters here, no showLoading call precedes this request; it goes out
        // as soon as checkNetwork passes.
        subscribeWithLifecycle<TagListResponse>(orderService.queryTags(shopId),
                object : ApiObserver<TagListResponse>(view) {
                    override fun onNext(t: TagListResponse) {
                        try {
                            view.showTags(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/promotion/tagList.svc", TagListReq(shopId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
