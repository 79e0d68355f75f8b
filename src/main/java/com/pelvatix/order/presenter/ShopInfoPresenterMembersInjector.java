/*
 * Assigns a ShopInfoPresenter's lifecycleProvider, context and orderService fields from three
 * Providers held since construction. A factory such as ShopInfoPresenterFactory can run this on
 * each presenter right after creating it.
 */
package com.pelvatix.order.presenter;

import android.content.Context;

import com.pelvatix.order.api.OrderApiService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShopInfoPresenterMembersInjector implements MembersInjector<ShopInfoPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    /**
     * Supplies the value written to the presenter's orderService field.
     */
    private final Provider<OrderApiService> orderApiService;

    public ShopInfoPresenterMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        this.orderApiService = orderApiService;
    }

    public static MembersInjector<ShopInfoPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        return new ShopInfoPresenterMembersInjector(lifecycleProvider, context, orderApiService);
    }

    @Override
    public void injectMembers(ShopInfoPresenter instance) {
        // Null input is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are queried and fields assigned one at a time in this order. An exception
        // partway through leaves the earlier fields set. The fields must be visible from this
        // package.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.orderService = orderApiService.get();
    }
}
