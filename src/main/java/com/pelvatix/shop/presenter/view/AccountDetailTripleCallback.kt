/*
 * View contract delivering one triple of two nullable strings and a nullable
 * AccountDetailResponse, so each part needs a null check.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.AccountDetailResponse

interface AccountDetailTripleCallback : BaseView {
    fun onAccountDetailTripleLoaded(result: Triple<String?, String?, AccountDetailResponse?>)
}
