/*
 * Fills DefineHostActivity.presenter with a ShopInfoPresenter taken from the provider on each
 * injectMembers call. Passing null throws NullPointerException before the provider is asked.
 * Because the field is written directly, it must remain reachable from this package.
 */
package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.ShopInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DefineHostActivityMembersInjector implements MembersInjector<DefineHostActivity> {
  private final Provider<ShopInfoPresenter> presenterProvider;

  public DefineHostActivityMembersInjector(Provider<ShopInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DefineHostActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DefineHostActivity> create(Provider<ShopInfoPresenter> presenterProvider) {
    return new DefineHostActivityMembersInjector(presenterProvider);
  }
}
