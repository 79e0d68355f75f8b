/*
 * Completes an existing ShopPlatformPresenter by writing a lifecycle provider, a Context and an
 * OrderApiService into its fields. Each value is pulled from its own Provider on every injection.
 * A factory such as ShopPlatformPresenterFactory can run this right after construction.
 */
package com.pelvatix.order.presenter;

import android.content.Context;

import com.pelvatix.order.api.OrderApiService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShopPlatformPresenterMembersInjector implements MembersInjector<ShopPlatformPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    /**
     * Provides the object stored in the presenter's orderService field.
     */
    private final Provider<OrderApiService> orderApiService;

    public ShopPlatformPresenterMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        this.orderApiService = orderApiService;
    }

    public static MembersInjector<ShopPlatformPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        return new ShopPlatformPresenterMembersInjector(lifecycleProvider, context, orderApiService);
    }

    @Override
    public void injectMembers(ShopPlatformPresenter instance) {
        // A null presenter is rejected with a NullPointerException before any provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The order of assignment is fixed; a provider that throws leaves the earlier fields
        // assigned and the later ones unchanged. All three fields must be writable from this
        // package.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.orderService = orderApiService.get();
    }
}
