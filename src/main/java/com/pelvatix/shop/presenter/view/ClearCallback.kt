package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryCrmSaveMoneySetsNewResponse

/**
 * The stored-value package list: told each page of packages loaded.
 */
interface ClearCallback : BaseView {
    fun showChargePackages(res: QueryCrmSaveMoneySetsNewResponse)
}
