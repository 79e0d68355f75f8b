package com.pelvatix.user.ui.activity.login;

import com.pelvatix.user.presenter.ShopLoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchStoreActivityMembersInjector implements MembersInjector<SearchStoreActivity> {
  private final Provider<ShopLoginPresenter> presenterProvider;

  public SearchStoreActivityMembersInjector(Provider<ShopLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchStoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SearchStoreActivity> create(Provider<ShopLoginPresenter> presenterProvider) {
    return new SearchStoreActivityMembersInjector(presenterProvider);
  }
}
