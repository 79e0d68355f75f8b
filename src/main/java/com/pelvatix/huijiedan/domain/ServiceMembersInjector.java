/*
 * Completes an already-constructed AuthServiceImpl by writing an AppRepository, taken from the
 * stored provider, into its repository field. A factory holding a MembersInjector for
 * AuthServiceImpl, such as ServiceFactory, can apply it straight after construction.
 */
package com.pelvatix.huijiedan.domain;

import com.pelvatix.huijiedan.data.respository.AppRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceMembersInjector implements MembersInjector<AuthServiceImpl> {
    private final Provider<AppRepository> appRepository;

    public ServiceMembersInjector(Provider<AppRepository> appRepository) {
        this.appRepository = appRepository;
    }

    public static MembersInjector<AuthServiceImpl> create(Provider<AppRepository> appRepository) {
        return new ServiceMembersInjector(appRepository);
    }

    @Override
    public void injectMembers(AuthServiceImpl instance) {
        // A null target fails fast here, before the provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The repository field must be visible from this package because it is assigned directly.
        // The provider is asked again on every injection.
        instance.repository = appRepository.get();
    }
}
