/*
 * Completes a DeliverOrderPresenter by assigning its lifecycleProvider, context and orderService
 * fields from three Providers held since construction. A factory such as
 * DeliverOrderPresenterFactory can run this injector on each new presenter.
 */
package com.pelvatix.order.presenter;

import android.content.Context;

import com.pelvatix.order.api.OrderApiService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeliverOrderPresenterMembersInjector implements MembersInjector<DeliverOrderPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    /**
     * Feeds the presenter's orderService field, whose declared type is OrderApiService.
     */
    private final Provider<OrderApiService> orderApiService;

    public DeliverOrderPresenterMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        this.orderApiService = orderApiService;
    }

    public static MembersInjector<DeliverOrderPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        return new DeliverOrderPresenterMembersInjector(lifecycleProvider, context, orderApiService);
    }

    @Override
    public void injectMembers(DeliverOrderPresenter instance) {
        // A null presenter is rejected up front, so no provider is queried for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every injection calls get() on all three providers again. If one throws, the fields
        // assigned before it keep their new values. The fields must be visible from this package.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.orderService = orderApiService.get();
    }
}
