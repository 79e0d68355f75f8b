package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * Shop open view
 *
 */
interface ShopOpenView : BaseView
