/*
 * Supplies AutoConfigPresenter objects. Each get() constructs one with the no-argument constructor
 * and passes it through the stored members injector, so the presenter handed back already has its
 * injected fields set.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AutoConfigPresenterFactory implements Factory<AutoConfigPresenter> {
    private final MembersInjector<AutoConfigPresenter> membersInjector;

    public AutoConfigPresenterFactory(MembersInjector<AutoConfigPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public AutoConfigPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AutoConfigPresenter());
    }

    public static Factory<AutoConfigPresenter> create(MembersInjector<AutoConfigPresenter> membersInjector) {
        return new AutoConfigPresenterFactory(membersInjector);
    }
}
