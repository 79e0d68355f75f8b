/*
 * Creates LogoutPresenter objects. Every get() builds a new one and returns it only after the
 * stored members injector has filled its dependency fields.
 */
package com.pelvatix.huijiedan.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DialogFactory implements Factory<LogoutPresenter> {
    private final MembersInjector<LogoutPresenter> membersInjector;

    public DialogFactory(MembersInjector<LogoutPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public LogoutPresenter get() {
        // This needs an accessible no-argument LogoutPresenter constructor; injection happens on
        // the fresh object before it is returned.
        return MembersInjectors.injectMembers(membersInjector, new LogoutPresenter());
    }

    public static Factory<LogoutPresenter> create(MembersInjector<LogoutPresenter> membersInjector) {
        return new DialogFactory(membersInjector);
    }
}
