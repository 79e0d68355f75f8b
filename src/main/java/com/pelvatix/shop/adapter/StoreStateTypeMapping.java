/*
 * Maps each StoreStateType ordinal to a case number: YUNDIAN gets 1 and every other constant 0.
 */
package com.pelvatix.shop.adapter;

import com.pelvatix.shop.data.protocol.response.StoreStateType;

public final class StoreStateTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[StoreStateType.values().length];

    static {
        $EnumSwitchMapping$0[StoreStateType.YUNDIAN.ordinal()] = 1;
    }
}
