/*
 * Supplies ShopPlatformPresenter objects. Each get() builds a fresh presenter with its no-argument
 * constructor and returns it only after the stored members injector has filled its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShopPlatformPresenterFactory implements Factory<ShopPlatformPresenter> {
    private final MembersInjector<ShopPlatformPresenter> membersInjector;

    public ShopPlatformPresenterFactory(MembersInjector<ShopPlatformPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public ShopPlatformPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new ShopPlatformPresenter());
    }

    public static Factory<ShopPlatformPresenter> create(MembersInjector<ShopPlatformPresenter> membersInjector) {
        return new ShopPlatformPresenterFactory(membersInjector);
    }
}
