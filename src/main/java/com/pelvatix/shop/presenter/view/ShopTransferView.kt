/*
 * Single-callback view that receives a Pair of a nullable transfer list and a nullable Boolean,
 * either of which may be null.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.mvp.view.BaseView

import kotlin.Pair

interface ShopTransferView : BaseView {
    fun showTransferList(transferList: Pair<WithdrawTransferListResNew?, Boolean?>)
}
