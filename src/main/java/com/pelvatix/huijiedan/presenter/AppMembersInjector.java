/*
 * Injects an existing AppPresenter with three dependencies: a lifecycle provider, a Context and an
 * AuthService. Each one is pulled from its own Provider at the moment of injection. Factories that
 * take a MembersInjector for AppPresenter, such as AppFactory, apply it right after constructing
 * the presenter.
 */
package com.pelvatix.huijiedan.presenter;

import android.content.Context;

import com.pelvatix.huijiedan.service.AuthService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppMembersInjector implements MembersInjector<AppPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    /**
     * Supplies the AuthService that is written into the presenter's service field.
     */
    private final Provider<AuthService> appComponent;

    public AppMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<AuthService> appComponent) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        this.appComponent = appComponent;
    }

    public static MembersInjector<AppPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<AuthService> appComponent) {
        return new AppMembersInjector(lifecycleProvider, context, appComponent);
    }

    @Override
    public void injectMembers(AppPresenter instance) {
        // A null presenter is rejected before any provider is queried, so nothing is
        // half-assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this order. If a later get() throws, the earlier fields stay assigned
        // on the presenter. All three fields must be accessible from this package.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.service = appComponent.get();
    }
}
