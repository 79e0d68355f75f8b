package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.PasswordLoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PasswordLoginActivityMembersInjector implements MembersInjector<PasswordLoginActivity> {
  private final Provider<PasswordLoginPresenter> presenterProvider;

  public PasswordLoginActivityMembersInjector(Provider<PasswordLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PasswordLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PasswordLoginActivity> create(Provider<PasswordLoginPresenter> presenterProvider) {
    return new PasswordLoginActivityMembersInjector(presenterProvider);
  }
}
