/*
 * Creates ShopInfoPresenter objects. Each get() builds a new presenter with the no-argument
 * constructor and passes it through the stored members injector before handing it back.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShopInfoPresenterFactory implements Factory<ShopInfoPresenter> {
    private final MembersInjector<ShopInfoPresenter> membersInjector;

    public ShopInfoPresenterFactory(MembersInjector<ShopInfoPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public ShopInfoPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ShopInfoPresenter());
    }

    public static Factory<ShopInfoPresenter> create(MembersInjector<ShopInfoPresenter> membersInjector) {
        return new ShopInfoPresenterFactory(membersInjector);
    }
}
