package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.RegisterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelfIntoRegisterActivityMembersInjector implements MembersInjector<SelfIntoRegisterActivity> {
  private final Provider<RegisterPresenter> presenterProvider;

  public SelfIntoRegisterActivityMembersInjector(Provider<RegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SelfIntoRegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SelfIntoRegisterActivity> create(Provider<RegisterPresenter> presenterProvider) {
    return new SelfIntoRegisterActivityMembersInjector(presenterProvider);
  }
}
