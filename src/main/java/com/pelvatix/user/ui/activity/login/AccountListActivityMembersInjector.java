/*
 * Sets AccountListActivity.presenter to a LoginPresenter from the provider each time injectMembers
 * runs. A null activity throws NullPointerException before the provider is asked. The field is
 * assigned directly, so it must stay visible to this package.
 */
package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.LoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountListActivityMembersInjector implements MembersInjector<AccountListActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public AccountListActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AccountListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AccountListActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new AccountListActivityMembersInjector(presenterProvider);
  }
}
