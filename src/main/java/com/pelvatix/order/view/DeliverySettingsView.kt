package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * 配送设置接口
 *
 */
interface DeliverySettingsView : BaseView
