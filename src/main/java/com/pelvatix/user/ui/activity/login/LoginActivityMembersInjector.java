package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.LoginPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter2> presenterProvider;

  public LoginActivityMembersInjector(Provider<LoginPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter2> presenterProvider) {
    return new LoginActivityMembersInjector(presenterProvider);
  }
}
