/*
 * Click handler that opens the shop edit screen through ARouter, passing the shop row it was
 * created with as a Serializable under the key "info".
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.ShopManagerResponse

internal class ShopEditClickListener (private val response: ShopManagerResponse): View.OnClickListener {

    override fun onClick(v: View?) {
        ARouter.getInstance()
            .build("/hualalapay_order/edit_shop_info")
            .withSerializable("info", response)
            .navigation()
    }
}
