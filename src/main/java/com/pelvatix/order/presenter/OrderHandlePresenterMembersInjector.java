/*
 * Injects an existing OrderHandlePresenter with a lifecycle provider, a Context and an
 * OrderApiService. Each is taken from its own Provider every time injectMembers runs. The
 * presenter must be constructed before it is handed here.
 */
package com.pelvatix.order.presenter;

import android.content.Context;

import com.pelvatix.order.api.OrderApiService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderHandlePresenterMembersInjector implements MembersInjector<OrderHandlePresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    /**
     * Provides the value stored in the presenter's orderService field.
     */
    private final Provider<OrderApiService> orderApiService;

    public OrderHandlePresenterMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        this.orderApiService = orderApiService;
    }

    public static MembersInjector<OrderHandlePresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        return new OrderHandlePresenterMembersInjector(lifecycleProvider, context, orderApiService);
    }

    @Override
    public void injectMembers(OrderHandlePresenter instance) {
        // The null check runs before any provider call, so a null argument has no side effects.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written in sequence. If a provider throws, the earlier assignments remain.
        // All three fields must be reachable from this package.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.orderService = orderApiService.get();
    }
}
