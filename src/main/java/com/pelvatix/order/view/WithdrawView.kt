package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * Withdraw view
 *
 */
interface WithdrawView : BaseView
