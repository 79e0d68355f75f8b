/*
 * Uploads a file and submits problem feedback for a FeedbackView. Each method returns early
 * without network, shows loading, subscribes an ApiObserver through subscribeWithLifecycle and
 * passes the result to one view callback. Exceptions from that callback are reported instead of
 * escaping onNext.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.SubtProFeedBackReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.view.FeedbackView
import app.util.AppUtils
import java.io.File

class FeedbackPresenter : BasePresenter<FeedbackView>() {

    /**
     * Must be set before either method is called, because lateinit throws on earlier access.
     */
    lateinit var orderService: OrderApiService

    //uploadAppFile
    fun uploadFile(file: File) {
        if (!checkNetwork()) return
        with(view) {
            // Loading is shown only after the network check passes, so an offline call leaves the
            // view unchanged.
            showLoading()
            subscribeWithLifecycle(orderService.uploadAppFile(file), object : ApiObserver<AppUploadResponse>(view) {
                override fun onNext(response: AppUploadResponse) {
                    try {
                        view.showUpload(response)
                    } catch (e: Exception) {
                        // No request object exists for the upload, so the report carries an empty
                        // string.
                        AppUtils.reportError("/uploadToAliyunOSS", "", e)
                    }
                }
            }, lifecycleProvider)
        }
    }

    //submitProblemFeedback
    fun submitProblemFeedback(problemFeedback: SubtProFeedBackReq.ProblemFeedback?) {
        if (!checkNetwork()) return
        with(view) {
            showLoading()
            subscribeWithLifecycle(orderService.submitProblemFeedBack(problemFeedback), object : ApiObserver<Boolean>(view) {
                override fun onNext(response: Boolean) {
                    try {
                        view.onFeedbackSubmitted(response)
                    } catch (e: Exception) {
                        AppUtils.reportError(" /idc/notice/v1/submitProblemFeedBack.do", SubtProFeedBackReq(problemFeedback).toString(), e)
                    }
                }
            }, lifecycleProvider)
        }
    }
}
