/*
 * Exposes an OrderServiceImpl as an OrderApiService, returning the same instance upcast.
 */
package com.pelvatix.order.module

import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.mapper.OrderServiceImpl

class OrderServiceHolder {
    fun unwrap(orderServiceImpl: OrderServiceImpl): OrderApiService = orderServiceImpl
}
