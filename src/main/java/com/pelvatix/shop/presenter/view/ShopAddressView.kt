/*
 * View callbacks for an address list response and a boolean flag that marks the list as empty.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.mvp.view.BaseView

interface ShopAddressView : BaseView {
    fun showAddresses(response: QueryAddressesRes)
    fun setAddressEmpty(isEnpty: Boolean)
}
