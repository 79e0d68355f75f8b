/*
 * Creates DeliverOrderPresenter objects. Each get() builds a new presenter with its no-argument
 * constructor and runs the stored members injector on it before returning it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DeliverOrderPresenterFactory implements Factory<DeliverOrderPresenter> {
    private final MembersInjector<DeliverOrderPresenter> membersInjector;

    public DeliverOrderPresenterFactory(MembersInjector<DeliverOrderPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public DeliverOrderPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new DeliverOrderPresenter());
    }

    public static Factory<DeliverOrderPresenter> create(MembersInjector<DeliverOrderPresenter> membersInjector) {
        return new DeliverOrderPresenterFactory(membersInjector);
    }
}
