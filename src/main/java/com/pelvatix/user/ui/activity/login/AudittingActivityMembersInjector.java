/*
 * Assigns a ShopStatusPresenter from the provider to AudittingActivity.presenter on every
 * injectMembers call. A null activity is refused with NullPointerException, and no presenter is
 * requested. The direct assignment needs the field to stay visible within this package.
 */
package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.ShopStatusPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AudittingActivityMembersInjector implements MembersInjector<AudittingActivity> {
  private final Provider<ShopStatusPresenter> presenterProvider;

  public AudittingActivityMembersInjector(Provider<ShopStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AudittingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AudittingActivity> create(Provider<ShopStatusPresenter> presenterProvider) {
    return new AudittingActivityMembersInjector(presenterProvider);
  }
}
