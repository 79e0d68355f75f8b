/*
 * Declares an ARouter IProvider service whose implementations supply the Shop for ordering.
 */
package com.pelvatix.provider.common.router.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.pelvatix.provider.common.data.Shop

/**
 * 提供点单商铺
 */
interface PelvatixOrderProvider : IProvider {
    fun getShop(): Shop
}
