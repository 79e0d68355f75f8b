/*
 * Builds DeliveryPlatformPresenter objects for the injection framework. get() creates an instance
 * with its no-argument constructor and hands it to the stored members injector, which fills its
 * fields before the instance is returned.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DeliveryPlatformPresenter_Factory implements Factory<DeliveryPlatformPresenter> {
  private final MembersInjector<DeliveryPlatformPresenter>
      deliveryPlatformPresenterMembersInjector;

  public DeliveryPlatformPresenter_Factory(
      MembersInjector<DeliveryPlatformPresenter> deliveryPlatformPresenterMembersInjector) {
    this.deliveryPlatformPresenterMembersInjector =
        deliveryPlatformPresenterMembersInjector;
  }

  @Override
  public DeliveryPlatformPresenter get() {
    // A new presenter is made on every call and nothing is cached here, so two calls give two
    // distinct objects.
    DeliveryPlatformPresenter instance = new DeliveryPlatformPresenter();
    MembersInjectors.injectMembers(deliveryPlatformPresenterMembersInjector, instance);
    return instance;
  }

  public static Factory<DeliveryPlatformPresenter> create(
      MembersInjector<DeliveryPlatformPresenter> deliveryPlatformPresenterMembersInjector) {
    return new DeliveryPlatformPresenter_Factory(deliveryPlatformPresenterMembersInjector);
  }
}
