/*
 * Makes ResetPasswordPresenter instances for injection. Each get() constructs one, passes it to
 * the held members injector to set its dependencies, and returns it; nothing is cached, so every
 * call yields a distinct presenter.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  private final MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector;

  public ResetPasswordPresenter_Factory(
      MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector) {
    this.resetPasswordPresenterMembersInjector =
        resetPasswordPresenterMembersInjector;
  }

  @Override
  public ResetPasswordPresenter get() {
    ResetPasswordPresenter instance = new ResetPasswordPresenter();
    // Injection must follow construction, because the injector works only on an existing, non-null
    // instance.
    MembersInjectors.injectMembers(resetPasswordPresenterMembersInjector, instance);
    return instance;
  }

  public static Factory<ResetPasswordPresenter> create(
      MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector) {
    return new ResetPasswordPresenter_Factory(resetPasswordPresenterMembersInjector);
  }
}
