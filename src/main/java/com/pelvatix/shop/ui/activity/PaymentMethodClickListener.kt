/*
 * Stateless shared click listener that opens the payment method screen by route path.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object PaymentMethodClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_shop/payment_method").navigation()
    }
}
