/*
 * Creates ShopOrderPresenter objects. Each get() constructs a new presenter and runs the stored
 * members injector on it, so the caller never receives an instance whose injected fields are
 * unset.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShopOrderPresenterFactory implements Factory<ShopOrderPresenter> {
    private final MembersInjector<ShopOrderPresenter> membersInjector;

    public ShopOrderPresenterFactory(MembersInjector<ShopOrderPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public ShopOrderPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ShopOrderPresenter());
    }

    public static Factory<ShopOrderPresenter> create(MembersInjector<ShopOrderPresenter> membersInjector) {
        return new ShopOrderPresenterFactory(membersInjector);
    }
}
