package com.pelvatix.order.provider

import android.content.Context
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.order.display.SettleShopCache
import com.pelvatix.provider.common.data.Shop
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

@Route(path = "/hualalapay_order/order_provider")
class PelvatixOrderProviderImpl : PelvatixOrderProvider{

    /**
     * Returns the shop the settle cache holds under "shop", with the id and name the login stored.
     */
    override fun getShop(): Shop {
        return SettleShopCache.getShopInfo().copy(shopID = PreferenceStore.getString("shopId"), shopName = PreferenceStore.getString("shopName"))
    }


    override fun init(context: Context) {

    }
}
