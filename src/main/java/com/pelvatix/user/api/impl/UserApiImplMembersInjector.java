/*
 * Sets UserApiImpl.repository from the provider each time injectMembers runs. Each instance
 * receives whatever the provider yields at that moment. A null instance is rejected with a
 * NullPointerException before the provider is touched.
 */
package com.pelvatix.user.api.impl;

import com.pelvatix.user.api2.UserApiImpl;
import com.pelvatix.user.data.respository.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserApiImplMembersInjector implements MembersInjector<UserApiImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public UserApiImplMembersInjector(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(UserApiImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

  public static MembersInjector<UserApiImpl> create(Provider<UserRepository> repositoryProvider) {
    return new UserApiImplMembersInjector(repositoryProvider);
  }
}
