/*
 * Provides the OrderApiService binding. Each get() takes an OrderServiceImpl from the provider,
 * passes it to OrderServiceHolder.unwrap, and returns that same object typed as OrderApiService.
 * Nothing is cached here; whether callers share one service depends on the provider that was
 * supplied.
 */
package com.pelvatix.order.module;

import com.pelvatix.order.api.OrderApiService;
import com.pelvatix.order.mapper.OrderServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderModuleFactory implements Factory<OrderApiService> {
    private final OrderServiceHolder orderServiceHolder;

    private final Provider<OrderServiceImpl> providerProvider;

    public OrderModuleFactory(OrderServiceHolder orderServiceHolder, Provider<OrderServiceImpl> providerProvider) {
        this.orderServiceHolder = orderServiceHolder;
        this.providerProvider = providerProvider;
    }

    @Override
    public OrderApiService get() {
        OrderServiceImpl instance = providerProvider.get();
        // The value returned by unwrap is ignored; only the call itself happens.
        orderServiceHolder.unwrap(instance);
        // Returns the provider's instance. A null instance throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderApiService> create(OrderServiceHolder orderServiceHolder, Provider<OrderServiceImpl> providerProvider) {
        return new OrderModuleFactory(orderServiceHolder, providerProvider);
    }
}
