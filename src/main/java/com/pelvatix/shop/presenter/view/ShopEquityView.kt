/*
 * Single-callback view that receives the account list with permission from the provider account
 * package.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes

interface ShopEquityView : BaseView {
    fun showEquity(account: QryMessageAccountListWithPermissionRes)
}
