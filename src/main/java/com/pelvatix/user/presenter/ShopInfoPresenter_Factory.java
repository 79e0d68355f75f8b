/*
 * Creates ShopInfoPresenter instances on each get() by calling the no-argument constructor, then
 * running the members injector kept from construction over the new object before returning it. No
 * instance is reused between calls.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShopInfoPresenter_Factory implements Factory<ShopInfoPresenter> {
  private final MembersInjector<ShopInfoPresenter> shopInfoPresenterMembersInjector;

  public ShopInfoPresenter_Factory(
      MembersInjector<ShopInfoPresenter> shopInfoPresenterMembersInjector) {
    this.shopInfoPresenterMembersInjector = shopInfoPresenterMembersInjector;
  }

  @Override
  public ShopInfoPresenter get() {
    ShopInfoPresenter instance = new ShopInfoPresenter();
    // The fields that the injector sets are only valid after this line.
    MembersInjectors.injectMembers(shopInfoPresenterMembersInjector, instance);
    return instance;
  }

  public static Factory<ShopInfoPresenter> create(
      MembersInjector<ShopInfoPresenter> shopInfoPresenterMembersInjector) {
    return new ShopInfoPresenter_Factory(shopInfoPresenterMembersInjector);
  }
}
