/*
 * Handles a tap on a call button in the order-detail rider list. When the delivery's
 * queryMobileSwitch is "OPEN" and the order has a key, it asks the activity's presenter to load
 * the rider's phone. Otherwise it dials the given phone, or shows a toast when that phone is null
 * or empty.
 */
package com.pelvatix.order.ui.activity

import android.view.View
import com.pelvatix.base.data.net.response.OrderDetailResponse

/**
 * 拨打骑手电话点击
 *
 * @param phone   电话号码
 * @param deliver 配送信息
 */
internal class CallClickListener(
        private val phone: String?,
        private val adapter: OrderDetailActivity.RiderListAdapter,
        private val deliver: OrderDetailResponse.OrderAttachDeliverList?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the exact string "OPEN" selects the presenter lookup; deliver must be non-null here
        // because of the !! operator.
        val flag = deliver!!.queryMobileSwitch == "OPEN"
        if (flag) {
            if (!adapter.activity.getOrderData()?.orderKey.isNullOrEmpty()) {

                // The lookup is keyed by the order key plus the delivery's deliverSourceOrderKey,
                // which may be null.
                adapter.activity.getPresenter()!!
                        .loadRiderPhone(adapter.activity.getOrderData()?.orderKey!!, deliver?.deliverSourceOrderKey)
            } else if (!phone.isNullOrEmpty()) {
                app.util.CommonUtils.dialPhone(phone, adapter.activity)
            } else {
                adapter.activity.showToastOf("拨打的电话不能为空")
            }
        } else if (!phone.isNullOrEmpty()) {
            app.util.CommonUtils.dialPhone(phone, adapter.activity)
        } else {
            adapter.activity.showToastOf("拨打的电话不能为空")
        }
    }
}
