/*
 * Receives FeedbackPresenter's results: showUpload for the upload response and onFeedbackSubmitted
 * for the submit call's Boolean.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.AppUploadResponse

interface FeedbackView : BaseView {

    fun showUpload(response: AppUploadResponse)

    fun onFeedbackSubmitted(response: Boolean)
}
