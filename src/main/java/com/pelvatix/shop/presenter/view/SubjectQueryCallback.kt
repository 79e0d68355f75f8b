/*
 * View contract with one method that receives a queried ShopSubjectQueryResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse

interface SubjectQueryCallback : BaseView {
    fun onSubjectQueried(response: ShopSubjectQueryResponse)
}
