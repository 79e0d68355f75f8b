/*
 * View callbacks for an equity bill list response and for an account list with permission, which
 * is typed from the provider account package.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes
import com.pelvatix.shop.data.protocol.response.MessageEquityBillListQryRes

interface ShopEquityBillView : BaseView {
    fun showEquityBills(response: MessageEquityBillListQryRes)
    fun showEquity(account: QryMessageAccountListWithPermissionRes)
}
