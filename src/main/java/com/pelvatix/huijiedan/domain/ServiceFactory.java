/*
 * Produces AuthServiceImpl objects by building each one with its no-argument constructor and then
 * running the stored members injector on it. Callers therefore receive a service whose injected
 * fields are already filled.
 */
package com.pelvatix.huijiedan.domain;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ServiceFactory implements Factory<AuthServiceImpl> {
    private final MembersInjector<AuthServiceImpl> membersInjector;

    public ServiceFactory(MembersInjector<AuthServiceImpl> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public AuthServiceImpl get() {
        // Each call yields a fresh service, and nothing is cached; MembersInjectors.injectMembers
        // returns the same object it was given once injection has run.
        return MembersInjectors.injectMembers(membersInjector, new AuthServiceImpl());
    }

    public static Factory<AuthServiceImpl> create(MembersInjector<AuthServiceImpl> membersInjector) {
        return new ServiceFactory(membersInjector);
    }
}
