/*
 * Builds PasswordLoginPresenter objects in two steps: construct through the no-argument
 * constructor, then inject fields through the stored members injector. get() runs both steps on
 * every call and returns the filled instance, while create() only wraps the constructor.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PasswordLoginPresenter_Factory implements Factory<PasswordLoginPresenter> {
  private final MembersInjector<PasswordLoginPresenter>
      passwordLoginPresenterMembersInjector;

  public PasswordLoginPresenter_Factory(
      MembersInjector<PasswordLoginPresenter> passwordLoginPresenterMembersInjector) {
    this.passwordLoginPresenterMembersInjector =
        passwordLoginPresenterMembersInjector;
  }

  @Override
  public PasswordLoginPresenter get() {
    PasswordLoginPresenter instance = new PasswordLoginPresenter();
    // Until this runs, the presenter holds none of the values the injector supplies.
    MembersInjectors.injectMembers(passwordLoginPresenterMembersInjector, instance);
    return instance;
  }

  public static Factory<PasswordLoginPresenter> create(
      MembersInjector<PasswordLoginPresenter> passwordLoginPresenterMembersInjector) {
    return new PasswordLoginPresenter_Factory(passwordLoginPresenterMembersInjector);
  }
}
