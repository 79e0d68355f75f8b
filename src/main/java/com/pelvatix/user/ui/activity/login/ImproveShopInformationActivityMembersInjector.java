package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.ShopAddressPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImproveShopInformationActivityMembersInjector implements MembersInjector<ImproveShopInformationActivity> {
  private final Provider<ShopAddressPresenter> presenterProvider;

  public ImproveShopInformationActivityMembersInjector(Provider<ShopAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ImproveShopInformationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ImproveShopInformationActivity> create(Provider<ShopAddressPresenter> presenterProvider) {
    return new ImproveShopInformationActivityMembersInjector(presenterProvider);
  }
}
