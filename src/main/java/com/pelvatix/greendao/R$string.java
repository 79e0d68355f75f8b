/*
 * Holds a single int constant, app_name, and blocks instantiation.
 */
package com.pelvatix.greendao;

public final class R$string {
    public static final int app_name = 2131755064;

    private R$string() {
    }
}
