/*
 * get() builds a UserApiImpl with its no-argument constructor, then lets the members injector fill
 * its fields. The instance is complete only after that step. Nothing is cached, so each call
 * yields a new object. create() wraps an injector the same way the constructor does.
 */
package com.pelvatix.user.api.impl;

import com.pelvatix.user.api2.UserApiImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new UserApiImpl, with its repository, on every get().
 */
public final class UserApiImplFactory implements Factory<UserApiImpl> {
  private final MembersInjector<UserApiImpl> userApiImplMembersInjector;

  public UserApiImplFactory(MembersInjector<UserApiImpl> userApiImplMembersInjector) {
    this.userApiImplMembersInjector = userApiImplMembersInjector;
  }

  @Override
  public UserApiImpl get() {
    UserApiImpl instance = new UserApiImpl();
    MembersInjectors.injectMembers(userApiImplMembersInjector, instance);
    return instance;
  }

  public static Factory<UserApiImpl> create(MembersInjector<UserApiImpl> userApiImplMembersInjector) {
    return new UserApiImplFactory(userApiImplMembersInjector);
  }
}
