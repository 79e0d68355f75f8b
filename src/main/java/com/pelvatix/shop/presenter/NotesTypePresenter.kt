/*
 * Fetches the note types for a shop and delivers the response to onNotesTypeLoaded, without
 * showing a loading indicator first.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryNotesTypeReq
import com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse
import com.pelvatix.shop.presenter.view.NotesTypeCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class NotesTypePresenter : BasePresenter<NotesTypeCallback>() {
    @Inject
    lateinit var orderService: ShopApi

    /**
     * shopId is nullable and is forwarded unchanged both to queryNotesTypes and to the
     * QueryNotesTypeReq used for error reports; this method adds no null check. An exception
     * inside onNotesTypeLoaded is caught, so it is reported rather than thrown out of onNext.
     */
    fun queryNotesType(shopId: String?) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(orderService.queryNotesTypes(shopId),
            object : ApiObserver<QueryNotesTypeResponse>(view) {
                override fun onNext(response: QueryNotesTypeResponse) {
                    try {
                        view.onNotesTypeLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/shopapi/queryNotesType.svc", QueryNotesTypeReq(shopId).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
