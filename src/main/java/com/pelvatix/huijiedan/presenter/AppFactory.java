/*
 * Builds AppPresenter instances. Each get() constructs a new presenter and runs the stored members
 * injector on it before handing it out, so callers never see a presenter whose injected fields are
 * still unset.
 */
package com.pelvatix.huijiedan.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppFactory implements Factory<AppPresenter> {
    private final MembersInjector<AppPresenter> membersInjector;

    public AppFactory(MembersInjector<AppPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public AppPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AppPresenter());
    }

    public static Factory<AppPresenter> create(MembersInjector<AppPresenter> membersInjector) {
        return new AppFactory(membersInjector);
    }
}
