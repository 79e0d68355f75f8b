/*
 * Creates RiderRemarkPresenter objects. Each get() constructs a new presenter and runs the stored
 * members injector on it before returning, so callers always receive one with its injected fields
 * filled.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RiderRemarkPresenterFactory implements Factory<RiderRemarkPresenter> {
    private final MembersInjector<RiderRemarkPresenter> membersInjector;

    public RiderRemarkPresenterFactory(MembersInjector<RiderRemarkPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public RiderRemarkPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new RiderRemarkPresenter());
    }

    public static Factory<RiderRemarkPresenter> create(MembersInjector<RiderRemarkPresenter> membersInjector) {
        return new RiderRemarkPresenterFactory(membersInjector);
    }
}
