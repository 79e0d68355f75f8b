/*
 * Process-wide holder for settlement and shop records, kept in preference-backed properties. Each
 * property passes the application context, a key and a default instance to PreferenceDelegate,
 * which carries out reads and writes. The shop record can be read through shopInfoRef or
 * getShopInfo.
 */
package com.pelvatix.order.display

import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util2.PreferenceDelegate
import com.pelvatix.provider.common.data.Settle
import com.pelvatix.provider.common.data.Shop

import java.util.ArrayList

object SettleShopCache {

    /**
     * Both delegates take BaseApplication.context when the object is first accessed, so that
     * context must be set before then. The default Settle is built from zeros, empty strings and
     * an empty list.
     */
    private var settleRef: Settle by PreferenceDelegate(
            BaseApplication.context,
            "settle",
            Settle(
                    0,
                    "",
                    "",
                    "",
                    "",
                    "",
                    0,
                    "",
                    "",
                    "",
                    0,
                    0,
                    "",
                    0,
                    0,
                    "",
                    0,"","",0,0,0,"","","","","",0,"","","",0,0,"",0,0,"",0,0,0.0,
                    "",
                    "",
                    0,

                    ArrayList()
            )
    )

    /**
     * Stored under the key "shop", with a default Shop whose fields are all empty strings.
     */
    var shopInfoRef: Shop by PreferenceDelegate(
            BaseApplication.context,
            "shop",
            Shop(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
            )
    )

    /**
     * Returns the same value as reading shopInfoRef directly.
     */
    fun getShopInfo(): Shop = shopInfoRef

}
