/*
 * Sets the presenter field of an already-created PrivacyProtectDialogActivity to a LogoutPresenter
 * taken from the stored provider. The activity is passed in from outside rather than built here.
 */
package com.pelvatix.huijiedan.ui.activity;

import com.pelvatix.huijiedan.presenter.LogoutPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrivacyProtectDialogActivityMembersInjector implements MembersInjector<PrivacyProtectDialogActivity> {
    private final Provider<LogoutPresenter> logoutPresenter;

    public PrivacyProtectDialogActivityMembersInjector(Provider<LogoutPresenter> logoutPresenter) {
        this.logoutPresenter = logoutPresenter;
    }

    public static MembersInjector<PrivacyProtectDialogActivity> create(Provider<LogoutPresenter> logoutPresenter) {
        return new PrivacyProtectDialogActivityMembersInjector(logoutPresenter);
    }

    @Override
    public void injectMembers(PrivacyProtectDialogActivity instance) {
        // A null activity is refused with a NullPointerException before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is assigned directly, so it must be visible within this package. Every
        // injection calls get() again.
        instance.presenter = logoutPresenter.get();
    }
}
