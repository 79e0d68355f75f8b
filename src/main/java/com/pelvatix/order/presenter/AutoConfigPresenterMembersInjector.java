/*
 * Fills an existing AutoConfigPresenter with a lifecycle provider, a Context and an
 * OrderApiService. Each comes from a Provider fixed at creation and is queried anew on every
 * injection. A factory such as AutoConfigPresenterFactory can apply it straight after constructing
 * the presenter.
 */
package com.pelvatix.order.presenter;

import android.content.Context;

import com.pelvatix.order.api.OrderApiService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AutoConfigPresenterMembersInjector implements MembersInjector<AutoConfigPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    /**
     * Supplies the service written into the presenter's orderService field.
     */
    private final Provider<OrderApiService> orderApiService;

    public AutoConfigPresenterMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        this.orderApiService = orderApiService;
    }

    public static MembersInjector<AutoConfigPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<OrderApiService> orderApiService) {
        return new AutoConfigPresenterMembersInjector(lifecycleProvider, context, orderApiService);
    }

    @Override
    public void injectMembers(AutoConfigPresenter instance) {
        // A null presenter triggers a NullPointerException before any provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignments happen in this order, so a failing get() leaves the earlier fields set. All
        // three fields must be writable from this package.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.orderService = orderApiService.get();
    }
}
