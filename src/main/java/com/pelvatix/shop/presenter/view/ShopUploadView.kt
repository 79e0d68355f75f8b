/*
 * View callbacks for an upload response, plus separate flags for the uploading state and for
 * upload enablement.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.AppUploadResponse

interface ShopUploadView : BaseView {
    fun showUploadResult(response: AppUploadResponse)
    fun setUploading(isUploading: Boolean)
    fun setUploadEnabled(isEnabled: Boolean)
}
