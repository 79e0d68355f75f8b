/*
 * Dagger factory that hands out one shared, stateless factory instance from create() and builds
 * UserRepository objects through get().
 */
package com.pelvatix.user.data.respository;

import dagger.internal.Factory;

public final class UserRepository_Factory implements Factory<UserRepository> {
    private static final UserRepository_Factory INSTANCE = new UserRepository_Factory();

    public static Factory<UserRepository> create() {
        return INSTANCE;
    }

    @Override
    public UserRepository get() {
        // Returns a new repository on each call, since nothing here caches it.
        return new UserRepository();
    }
}
