/*
 * Hands a ShopApiImpl back unchanged, typed as the ShopApi interface it implements.
 */
package com.pelvatix.shop.convert

import com.pelvatix.shop.impl.ShopApiImpl
import com.pelvatix.shop.service.ShopApi

class OrderServiceConverter {
    fun convert(impl: ShopApiImpl): ShopApi {
        return impl
    }
}
