/*
 * Wires an existing OrderStatsPresenter2 with a lifecycle provider, a Context and an
 * OrderApiService. Each is drawn from its own Provider whenever injectMembers is called. A factory
 * such as OrderStatsPresenter2Factory can apply it to every presenter it builds.
 */
package com.pelvatix.order.presenter;

import android.content.Context;

import com.pelvatix.order.api.OrderApiService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderStatsPresenter2MembersInjector implements MembersInjector<OrderStatsPresenter2> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    /**
     * Source for the presenter's orderService field.
     */
    private final Provider<OrderApiService> orderApiService;

    public OrderStatsPresenter2MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        this.orderApiService = orderApiService;
    }

    public static MembersInjector<OrderStatsPresenter2> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        return new OrderStatsPresenter2MembersInjector(lifecycleProvider, context, orderApiService);
    }

    @Override
    public void injectMembers(OrderStatsPresenter2 instance) {
        // A null presenter fails here, before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written in this order, and a throwing get() leaves the earlier ones already
        // assigned. Package-level access to all three fields is required.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.orderService = orderApiService.get();
    }
}
