/*
 * Supplies AppRepository objects through one shared, stateless factory instance, whose get()
 * builds a brand-new repository on every call rather than reusing one.
 */
package com.pelvatix.huijiedan.data.respository;

import dagger.internal.Factory;

public final class AppRepository_Factory implements Factory<AppRepository> {
    private static final AppRepository_Factory INSTANCE = new AppRepository_Factory();

    @Override
    public AppRepository get() {
        return new AppRepository();
    }

    public static Factory<AppRepository> create() {
        return INSTANCE;
    }
}
