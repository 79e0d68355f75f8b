/*
 * Handles a tap that calls the rider from the order info. It makes the same choice as the
 * rider-list listener, but reads the order key through activity.getOrderKey() and accepts a null
 * deliver.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.pelvatix.base.data.net.response.OrderDetailResponse

/**
 * 订单信息，拨打骑手电话
 *
 * @param phone   电话号码
 */
internal class PhoneClickListener(private val phone: String?, private val deliver: OrderDetailResponse.OrderAttachDeliverList?, private val activity: OrderDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null deliver dials phone directly. Any value other than "OPEN" dials phone directly.
        val flag = deliver?.queryMobileSwitch == "OPEN"
        if (flag) {
            // With the switch open but no order key, it falls back to dialing phone, and an empty
            // phone only shows a toast.
            if (!activity.getOrderKey().isNullOrEmpty()) {
                activity.getPresenter()!!
                        .loadRiderPhone(activity.getOrderKey()!!, deliver?.deliverSourceOrderKey)
            } else if (!phone.isNullOrEmpty()) {
                app.util.CommonUtils.dialPhone(phone, activity)
            } else {
                activity.showToastOf("拨打的电话不能为空")
            }
        } else if (!phone.isNullOrEmpty()) {
            app.util.CommonUtils.dialPhone(phone, activity)
        } else {
            activity.showToastOf("拨打的电话不能为空")
        }
    }
}
