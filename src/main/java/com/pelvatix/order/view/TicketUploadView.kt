/*
 * Declares callbacks for ticket uploading: a loaded template, an upload result and a QR code
 * conversion result.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.model.TicketNoticeTemplate
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QrCodeToUrlResponse

interface TicketUploadView : BaseView {
    /**
     * Upload, template and QR each have their own loading toggle, so their indicators are set
     * independently.
     */
    fun setUploadLoading(loading: Boolean)

    fun setTemplateLoading(loading: Boolean)

    fun setQrLoading(loading: Boolean)

    fun onTicketTemplateLoaded(template: TicketNoticeTemplate)

    fun onAppUploaded(response: AppUploadResponse)

    fun onQrCodeConverted(response: QrCodeToUrlResponse)
}
