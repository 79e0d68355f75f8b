/*
 * View callbacks for a template list query response and a flag that marks the list as empty.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryTemplateListResponse

interface ShopTemplateView : BaseView {
    fun showTemplates(response: QueryTemplateListResponse)
    fun setTemplateEmpty(isEmpty: Boolean)
}
