/*
 * Fills an existing LogoutPresenter's lifecycleProvider, context and service fields from three
 * Providers that are supplied once at creation and queried again on each injection. A factory such
 * as DialogFactory can apply it right after constructing the presenter.
 */
package com.pelvatix.huijiedan.presenter;

import android.content.Context;

import com.pelvatix.huijiedan.service.AuthService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DialogMembersInjector implements MembersInjector<LogoutPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> context;

    /**
     * Supplies the AuthService object that lands in the presenter's service field.
     */
    private final Provider<AuthService> appComponent;

    public DialogMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<AuthService> appComponent) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        this.appComponent = appComponent;
    }

    public static MembersInjector<LogoutPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<AuthService> appComponent) {
        return new DialogMembersInjector(lifecycleProvider, context, appComponent);
    }

    @Override
    public void injectMembers(LogoutPresenter instance) {
        // Throws before touching any provider when given null.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignment runs top to bottom, so a provider failure partway through leaves the earlier
        // fields set and the later ones untouched. All three fields must be writable from this
        // package.
        instance.lifecycleProvider = lifecycleProvider.get();
        instance.context = context.get();
        instance.service = appComponent.get();
    }
}
