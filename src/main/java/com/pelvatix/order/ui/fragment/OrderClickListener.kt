/*
 * Handles a tap on an order's phone control by dialing the number held in ref. When the order's
 * queryMobileSwitch is "OPEN" and it has an order key, it instead asks the fragment's presenter to
 * load the rider phone.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import app.util.CommonUtils
import com.pelvatix.base.data.net.response.OrderResponse
import kotlin.jvm.internal.Ref

internal class OrderClickListener(
    private val ref: Ref.ObjectRef<String>,
    private val adapter: WaitGetOrderFragment.SearchAdapter,
    elementRef: Ref.ObjectRef<String>,
    private val order: OrderResponse.OrderLst
) : View.OnClickListener {
    override fun onClick(view: View?) {

        if (order.queryMobileSwitch != "OPEN") {
            // The non-null assertion on context throws if the fragment has no context when
            // clicked.
            CommonUtils.dialPhone(ref.element, adapter.fragment.context!!)
            return
        }

        if (order.orderKey.isNullOrEmpty()) {
            CommonUtils.dialPhone(ref.element, adapter.fragment.context!!)
            return
        }

        // The key is known to be non-empty here, because the check above returned early otherwise.
        adapter.fragment.presenter
            .loadRiderPhone(order.orderKey!!)
    }
}
