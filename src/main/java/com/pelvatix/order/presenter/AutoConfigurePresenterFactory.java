/*
 * Supplies AutoConfigurePresenter objects. Each get() creates a fresh presenter and returns it
 * only after the stored members injector has populated its dependency fields, so no partially
 * wired presenter escapes this factory.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AutoConfigurePresenterFactory implements Factory<AutoConfigurePresenter> {
    private final MembersInjector<AutoConfigurePresenter> membersInjector;

    public AutoConfigurePresenterFactory(MembersInjector<AutoConfigurePresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public AutoConfigurePresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AutoConfigurePresenter());
    }

    public static Factory<AutoConfigurePresenter> create(MembersInjector<AutoConfigurePresenter> membersInjector) {
        return new AutoConfigurePresenterFactory(membersInjector);
    }
}
