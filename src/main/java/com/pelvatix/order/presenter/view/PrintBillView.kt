/*
 * View callbacks for a loaded template list and the Boolean outcome of a save.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.TemplateListResponse

interface PrintBillView : BaseView {
    fun onTemplateListLoaded(result: TemplateListResponse)

    fun onSaveResult(result: Boolean)
}
