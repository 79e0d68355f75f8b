/*
 * Creates LoginPresenter2 objects on demand. Each get() builds a new instance and runs the stored
 * members injector over it before returning, so callers receive a presenter whose injected fields
 * are already set.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginPresenter2_Factory implements Factory<LoginPresenter2> {
  private final MembersInjector<LoginPresenter2> loginPresenter2MembersInjector;

  public LoginPresenter2_Factory(
      MembersInjector<LoginPresenter2> loginPresenter2MembersInjector) {
    this.loginPresenter2MembersInjector = loginPresenter2MembersInjector;
  }

  @Override
  public LoginPresenter2 get() {
    LoginPresenter2 instance = new LoginPresenter2();
    MembersInjectors.injectMembers(loginPresenter2MembersInjector, instance);
    return instance;
  }

  public static Factory<LoginPresenter2> create(
      MembersInjector<LoginPresenter2> loginPresenter2MembersInjector) {
    // Static entry point equivalent to calling the constructor.
    return new LoginPresenter2_Factory(loginPresenter2MembersInjector);
  }
}
