/*
 * Supplies the UserService binding. It takes a UserApiImpl from its provider, passes it to the
 * module's provideUserService, checks that it is non-null, and returns that same object cast to
 * UserService.
 */
package com.pelvatix.user.provider;

import com.pelvatix.user.api.UserService;
import com.pelvatix.user.api2.UserApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideUserFactory implements Factory<UserService> {
  private final UserServiceProvider module;

  private final Provider<UserApiImpl> providerProvider;

  public ProvideUserFactory(UserServiceProvider module, Provider<UserApiImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UserService get() {
    UserApiImpl userApi = providerProvider.get();
    // The module call's result is not used; the supplied instance itself is returned.
    module.provideUserService(userApi);
    // A null UserApiImpl from the provider ends here with a NullPointerException carrying this
    // message.
    Preconditions.checkNotNull(
        userApi, "Cannot return null from a non-@Nullable @Provides method");
    // The cast succeeds only if the UserApiImpl instance is also a UserService.
    return (UserService) userApi;
  }

  public static Factory<UserService> create(
      UserServiceProvider module, Provider<UserApiImpl> providerProvider) {
    return new ProvideUserFactory(module, providerProvider);
  }
}
