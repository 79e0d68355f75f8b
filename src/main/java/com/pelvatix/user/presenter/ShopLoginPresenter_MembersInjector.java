/*
 * Completes a ShopLoginPresenter by writing its lifecycleProvider, context and userService fields
 * from three Providers stored at construction. Each injectMembers call asks each provider once,
 * and the factory calls it once per new presenter.
 */
package com.pelvatix.user.presenter;

import android.content.Context;

import com.pelvatix.user.api.UserService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShopLoginPresenter_MembersInjector implements MembersInjector<ShopLoginPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userProvider;

  /**
   * Providers are kept as given, so a null one surfaces only on the first injection.
   */
  public ShopLoginPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(ShopLoginPresenter instance) {
    // A null target triggers NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in declaration order, so a failing provider stops the sequence and leaves
    // later fields unassigned.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.userService = userProvider.get();
  }

  public static MembersInjector<ShopLoginPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userProvider) {
    return new ShopLoginPresenter_MembersInjector(lifecycleProvider, contextProvider, userProvider);
  }
}
