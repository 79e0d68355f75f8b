/*
 * Single-callback view that receives a withdraw notice from the provider common data package.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.provider.common.data.WithdrawNoticeNew

interface ShopWithdrawNoticeView : BaseView {
    fun showWithdrawNotice(notice: WithdrawNoticeNew)
}
