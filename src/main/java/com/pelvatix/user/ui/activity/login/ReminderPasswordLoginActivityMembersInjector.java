package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.InitialPasswordPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReminderPasswordLoginActivityMembersInjector implements MembersInjector<ReminderPasswordLoginActivity> {
  private final Provider<InitialPasswordPresenter> presenterProvider;

  public ReminderPasswordLoginActivityMembersInjector(Provider<InitialPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReminderPasswordLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ReminderPasswordLoginActivity> create(Provider<InitialPasswordPresenter> presenterProvider) {
    return new ReminderPasswordLoginActivityMembersInjector(presenterProvider);
  }
}
