/*
 * Stateless singleton TitledConfirmDialog OK listener; pressing OK navigates through ARouter to
 * the "/hualalapay_order/bind_three_six_five" route with no extras.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.widgets.TitledConfirmDialog

internal object BindThreeSixFiveClickListener : TitledConfirmDialog.OnClickListener {
    override fun onOk(v: View?) {
        ARouter.getInstance()
                .build("/hualalapay_order/bind_three_six_five")
                .navigation()
    }
}
