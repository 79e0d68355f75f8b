/*
 * Sets an existing SplashActivity's presenter field to an AppPresenter obtained from the stored
 * provider. The activity itself is passed in from outside.
 */
package com.pelvatix.huijiedan.ui.activity;

import com.pelvatix.huijiedan.presenter.AppPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<AppPresenter> appProvider;

    public SplashActivityMembersInjector(Provider<AppPresenter> appProvider) {
        this.appProvider = appProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<AppPresenter> appProvider) {
        return new SplashActivityMembersInjector(appProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // Fails fast on null, before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct assignment requires the presenter field to be accessible within this package.
        instance.presenter = appProvider.get();
    }
}
