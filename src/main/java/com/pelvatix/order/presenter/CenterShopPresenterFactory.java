/*
 * Creates CenterShopPresenter objects. Each get() constructs a new presenter and runs the stored
 * members injector on it before returning, so callers always receive a presenter whose injected
 * fields are set.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CenterShopPresenterFactory implements Factory<CenterShopPresenter> {
    private final MembersInjector<CenterShopPresenter> membersInjector;

    public CenterShopPresenterFactory(MembersInjector<CenterShopPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public CenterShopPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new CenterShopPresenter());
    }

    public static Factory<CenterShopPresenter> create(MembersInjector<CenterShopPresenter> membersInjector) {
        return new CenterShopPresenterFactory(membersInjector);
    }
}
