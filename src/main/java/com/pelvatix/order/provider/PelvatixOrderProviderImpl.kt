package com.pelvatix.order.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.order.display.SettleShopCache
import com.pelvatix.provider.common.data.Shop
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

@Route(path = "/hualalapay_order/order_provider")
class PelvatixOrderProviderImpl : PelvatixOrderProvider{

    /**
     * Returns the shop the settle cache currently holds under "shop".
     */
    override fun getShop(): Shop {
        return SettleShopCache.getShopInfo()
    }


    override fun init(context: Context) {

    }
}
