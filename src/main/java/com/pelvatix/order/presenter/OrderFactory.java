/*
 * Produces CheckVersionPresenter objects. Each get() constructs a new one with its no-argument
 * constructor and runs the stored members injector on it, so callers receive a presenter whose
 * fields are already wired.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderFactory implements Factory<CheckVersionPresenter> {
    private final MembersInjector<CheckVersionPresenter> membersInjector;

    public OrderFactory(MembersInjector<CheckVersionPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public CheckVersionPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new CheckVersionPresenter());
    }

    public static Factory<CheckVersionPresenter> create(MembersInjector<CheckVersionPresenter> membersInjector) {
        return new OrderFactory(membersInjector);
    }
}
