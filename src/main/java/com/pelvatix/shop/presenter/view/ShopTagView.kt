/*
 * Single-callback view that receives a tag list response.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.TagListResponse

interface ShopTagView : BaseView {
    fun showTags(response: TagListResponse)
}
