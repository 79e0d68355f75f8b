/*
 * View callbacks that take four separate responses on top of BaseView: saved addresses, a register
 * query, a submit result and location addresses.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.RegisterQueryResponse
import com.pelvatix.shop.data.protocol.response.SubmitResponse

interface ShopAddressSubmitView : BaseView {
    fun showAddresses(response: QueryAddressesRes)
    fun showRegisterResult(response: RegisterQueryResponse)
    fun showSubmitResult(response: SubmitResponse)
    /**
     * Its response type comes from the base net package, while showAddresses uses the base
     * protocol package.
     */
    fun showLocationAddresses(response: QueryLocationAddressesRes)
}
