/*
 * Provides the AuthService binding. Each get() takes an AuthServiceImpl from the provider, passes
 * it to ServiceModule.provideService, and returns that same object typed as the AuthService
 * interface. The whole sequence repeats on every call, so this factory caches nothing itself.
 */
package com.pelvatix.huijiedan.module;

import com.pelvatix.huijiedan.service.AuthService;
import com.pelvatix.huijiedan.domain.AuthServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesAppModuleFactory implements Factory<AuthService> {
    private final ServiceModule module;

    private final Provider<AuthServiceImpl> providerProvider;

    public ProvidesAppModuleFactory(ServiceModule module, Provider<AuthServiceImpl> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public AuthService get() {
        // Whether this is a new or a shared object depends entirely on the provider that was
        // passed in.
        AuthServiceImpl instance = providerProvider.get();
        module.provideService(instance);
        // The value returned by provideService is not used; the provider's instance is what comes
        // back, and if it is null this throws a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(instance,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthService> create(ServiceModule module, Provider<AuthServiceImpl> providerProvider) {
        return new ProvidesAppModuleFactory(module, providerProvider);
    }
}
