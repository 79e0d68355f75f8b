/*
 * View callbacks for a loading flag and a settle unit query response from the provider account
 * package.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.provider.account.QueryFsmSettleUnitRes

interface ShopInfoView : BaseView {
    fun setInfoLoading(isLoading: Boolean)
    fun showShopInfo(response: QueryFsmSettleUnitRes)
}
