/*
 * Supplies InitialPasswordPresenter instances. get() constructs one with the no-argument
 * constructor, passes it through the stored members injector so its fields are filled, and returns
 * it; create() is a static shortcut to the constructor.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InitialPasswordPresenter_Factory implements Factory<InitialPasswordPresenter> {
  private final MembersInjector<InitialPasswordPresenter>
      initialPasswordPresenterMembersInjector;

  public InitialPasswordPresenter_Factory(
      MembersInjector<InitialPasswordPresenter> initialPasswordPresenterMembersInjector) {
    this.initialPasswordPresenterMembersInjector =
        initialPasswordPresenterMembersInjector;
  }

  @Override
  public InitialPasswordPresenter get() {
    InitialPasswordPresenter instance = new InitialPasswordPresenter();
    // Injection happens after construction, so the presenter's constructor cannot yet use
    // lifecycleProvider, context or userService.
    MembersInjectors.injectMembers(initialPasswordPresenterMembersInjector, instance);
    return instance;
  }

  public static Factory<InitialPasswordPresenter> create(
      MembersInjector<InitialPasswordPresenter> initialPasswordPresenterMembersInjector) {
    return new InitialPasswordPresenter_Factory(initialPasswordPresenterMembersInjector);
  }
}
