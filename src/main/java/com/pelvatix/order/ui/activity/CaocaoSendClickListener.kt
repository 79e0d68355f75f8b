/*
 * Singleton TitledConfirmDialog OK listener that navigates through ARouter to the
 * "/hualalapay_order/caocao_send" route without passing any extras.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.widgets.TitledConfirmDialog

internal object CaocaoSendClickListener : TitledConfirmDialog.OnClickListener {
    override fun onOk(v: View?) {
        ARouter.getInstance()
                .build("/hualalapay_order/caocao_send")
                .navigation()
    }
}
