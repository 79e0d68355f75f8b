/*
 * Supplies ShopStatusPresenter objects. Each get() constructs a presenter, passes it through the
 * stored members injector so its dependencies are set, and returns it without caching; create()
 * wraps the constructor in a static call.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShopStatusPresenter_Factory implements Factory<ShopStatusPresenter> {
  private final MembersInjector<ShopStatusPresenter> shopStatusPresenterMembersInjector;

  public ShopStatusPresenter_Factory(
      MembersInjector<ShopStatusPresenter> shopStatusPresenterMembersInjector) {
    this.shopStatusPresenterMembersInjector = shopStatusPresenterMembersInjector;
  }

  @Override
  public ShopStatusPresenter get() {
    ShopStatusPresenter instance = new ShopStatusPresenter();
    // This is called on the new instance before it is returned, so callers receive the injected
    // fields already filled.
    MembersInjectors.injectMembers(shopStatusPresenterMembersInjector, instance);
    return instance;
  }

  public static Factory<ShopStatusPresenter> create(
      MembersInjector<ShopStatusPresenter> shopStatusPresenterMembersInjector) {
    return new ShopStatusPresenter_Factory(shopStatusPresenterMembersInjector);
  }
}
