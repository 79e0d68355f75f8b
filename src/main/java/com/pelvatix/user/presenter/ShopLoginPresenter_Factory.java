/*
 * Builds ShopLoginPresenter objects. get() instantiates one, lets the members injector given at
 * construction populate its fields, and returns it; a new instance comes back on every call, and
 * create() is a static shortcut for building this factory.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShopLoginPresenter_Factory implements Factory<ShopLoginPresenter> {
  private final MembersInjector<ShopLoginPresenter> shopLoginPresenterMembersInjector;

  public ShopLoginPresenter_Factory(
      MembersInjector<ShopLoginPresenter> shopLoginPresenterMembersInjector) {
    this.shopLoginPresenterMembersInjector = shopLoginPresenterMembersInjector;
  }

  @Override
  public ShopLoginPresenter get() {
    ShopLoginPresenter instance = new ShopLoginPresenter();
    // Construction and injection are split, so the constructor itself receives none of these
    // dependencies.
    MembersInjectors.injectMembers(shopLoginPresenterMembersInjector, instance);
    return instance;
  }

  public static Factory<ShopLoginPresenter> create(
      MembersInjector<ShopLoginPresenter> shopLoginPresenterMembersInjector) {
    return new ShopLoginPresenter_Factory(shopLoginPresenterMembersInjector);
  }
}
