package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.ResetPasswordPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ResetPasswordActivityMembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordActivityMembersInjector(Provider<ResetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ResetPasswordActivity> create(Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPasswordActivityMembersInjector(presenterProvider);
  }
}
