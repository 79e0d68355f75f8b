/*
 * View contract with one method that receives the loaded ShopSubjectQueryResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse

interface SubjectCallback : BaseView {
    fun onSubjectLoaded(response: ShopSubjectQueryResponse)
}
