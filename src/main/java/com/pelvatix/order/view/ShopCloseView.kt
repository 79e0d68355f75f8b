package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * Shop close view
 *
 */
interface ShopCloseView : BaseView
