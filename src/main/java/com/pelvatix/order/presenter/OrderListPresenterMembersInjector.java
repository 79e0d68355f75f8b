/*
 * Populates an OrderListPresenter's lifecycleProvider, context and orderService fields from three
 * Providers captured at creation. The providers are called again on every injection, so what the
 * presenter gets depends on each provider's own scoping.
 */
package com.pelvatix.order.presenter;

import android.content.Context;

import com.pelvatix.order.api.OrderApiService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderListPresenterMembersInjector implements MembersInjector<OrderListPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    /**
     * Supplies the presenter's orderService field.
     */
    private final Provider<OrderApiService> orderApiService;

    public OrderListPresenterMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        this.orderApiService = orderApiService;
    }

    public static MembersInjector<OrderListPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        return new OrderListPresenterMembersInjector(lifecycleProvider, context, orderApiService);
    }

    @Override
    public void injectMembers(OrderListPresenter instance) {
        // Refuses a null presenter before doing any work.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The assignments run in this order, so a failing provider leaves the fields before it set
        // and the rest untouched. The fields must be writable from this package.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.orderService = orderApiService.get();
    }
}
