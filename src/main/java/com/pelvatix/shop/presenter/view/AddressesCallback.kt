/*
 * View contract with one method that receives the loaded QueryAddressesResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryAddressesResponse

interface AddressesCallback : BaseView {
    fun onAddressesLoaded(response: QueryAddressesResponse)
}
