/*
 * Passes OrderOperationView's setRefreshing value to setOperateEnabled, so an implementation needs
 * to supply only setOperateEnabled.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.order.view.OrderOperationView

/**
 * OrderOperationView of the delivering-orders page, whose refresh toggle is setOperateEnabled.
 */
interface DeliveryOrderView : OrderOperationView {
    fun setOperateEnabled(enabled: Boolean)

    override fun setRefreshing(refreshing: Boolean) = setOperateEnabled(refreshing)
}
