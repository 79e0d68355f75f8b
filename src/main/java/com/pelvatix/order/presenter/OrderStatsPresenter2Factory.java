/*
 * Builds OrderStatsPresenter2 objects. Each get() creates a fresh presenter and returns it only
 * after the stored members injector has set its dependency fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderStatsPresenter2Factory implements Factory<OrderStatsPresenter2> {
    private final MembersInjector<OrderStatsPresenter2> membersInjector;

    public OrderStatsPresenter2Factory(MembersInjector<OrderStatsPresenter2> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public OrderStatsPresenter2 get() {
        return MembersInjectors.injectMembers(membersInjector, new OrderStatsPresenter2());
    }

    public static Factory<OrderStatsPresenter2> create(MembersInjector<OrderStatsPresenter2> membersInjector) {
        return new OrderStatsPresenter2Factory(membersInjector);
    }
}
