/*
 * Gives ImproveDeliveryInformationActivity its presenter by assigning a DeliveryPlatformPresenter
 * from the provider on each injectMembers call. A null activity throws NullPointerException, and
 * the provider is not asked. The field is written directly, so it must stay reachable from this
 * package for the assignment to compile.
 */
package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.DeliveryPlatformPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImproveDeliveryInformationActivityMembersInjector implements MembersInjector<ImproveDeliveryInformationActivity> {
  private final Provider<DeliveryPlatformPresenter> presenterProvider;

  public ImproveDeliveryInformationActivityMembersInjector(Provider<DeliveryPlatformPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ImproveDeliveryInformationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ImproveDeliveryInformationActivity> create(Provider<DeliveryPlatformPresenter> presenterProvider) {
    return new ImproveDeliveryInformationActivityMembersInjector(presenterProvider);
  }
}
