package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * Shop info view
 *
 */
interface ShopInfoView : BaseView
