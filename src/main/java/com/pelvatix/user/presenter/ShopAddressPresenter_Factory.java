/*
 * Supplies ShopAddressPresenter objects. get() creates one with the no-argument constructor, hands
 * it to the stored members injector to fill in its dependencies, and returns it; create() offers
 * the same construction as a static method.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShopAddressPresenter_Factory implements Factory<ShopAddressPresenter> {
  private final MembersInjector<ShopAddressPresenter> shopAddressPresenterMembersInjector;

  public ShopAddressPresenter_Factory(
      MembersInjector<ShopAddressPresenter> shopAddressPresenterMembersInjector) {
    this.shopAddressPresenterMembersInjector = shopAddressPresenterMembersInjector;
  }

  @Override
  public ShopAddressPresenter get() {
    ShopAddressPresenter instance = new ShopAddressPresenter();
    // Without this call the presenter would lack the values the injector assigns.
    MembersInjectors.injectMembers(shopAddressPresenterMembersInjector, instance);
    return instance;
  }

  public static Factory<ShopAddressPresenter> create(
      MembersInjector<ShopAddressPresenter> shopAddressPresenterMembersInjector) {
    return new ShopAddressPresenter_Factory(shopAddressPresenterMembersInjector);
  }
}
