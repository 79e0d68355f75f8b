/*
 * View contract that receives the loaded TemplateListResponse and separately toggles whether
 * templates are enabled.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.TemplateListResponse

interface TemplateListCallback : BaseView {
    fun onTemplateListLoaded(response: TemplateListResponse)
    fun setTemplateEnabled(enabled: Boolean)
}
