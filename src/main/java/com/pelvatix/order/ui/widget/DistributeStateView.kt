/*
 * Shows an order's progress as a horizontal timeline. setData picks the steps from the order's
 * status and times, and fills the date and reason text views. On each call it also gives stateRv a
 * new layout manager and a TimelineAdapter. The step labels are string resources read lazily on
 * first use.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.adapter.TimelineAdapter
import com.pelvatix.order.data.protocol.response.OrderListRes
import kotlinx.android.synthetic.main.layout_distribute_state.view.*

class DistributeStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mReceiveOrder by lazy { context.getString(R.string.receive_order) }
    private val mArrivalShop by lazy { context.getString(R.string.arrival_shop) }
    private val mDistribute by lazy { context.getString(R.string.distribute) }
    private val mFinish by lazy { context.getString(R.string.finish) }
    private val mCancel by lazy { context.getString(R.string.cancel) }

    init {
        View.inflate(getContext(), R.layout.layout_distribute_state, this)
    }

    fun setData(order: OrderListRes.Order) {
        val items = mutableListOf<TimelineAdapter.TimelineItem>()
        when {
            // Status 4 or 5 shows the cancel reason. It adds each earlier step only while the step
            // before it has a time, then always ends with the cancel step. An order with only
            // acceptTime gives receive, then cancel.
            order.orderStatus in arrayOf(4, 5) -> {
                resonTv.text = order.cancelReason
                if (order.acceptTime.isNotEmpty()) {
                    // Reformats the accept time to its date part only.
                    dateTv.text = CommonUtils.convertDateFormat(order.acceptTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

                    items.add(TimelineAdapter.TimelineItem(order.acceptTime, mReceiveOrder))
                    if (order.arriveShopTime.isNotEmpty()) {
                        items.add(TimelineAdapter.TimelineItem(order.arriveShopTime, mArrivalShop))
                        if (order.carryTime.isNotEmpty()) {
                            items.add(TimelineAdapter.TimelineItem(order.carryTime, mDistribute))
                        }
                    }
                }

                items.add(TimelineAdapter.TimelineItem(order.cancelTime, mCancel))
            }
            else -> {
                // In this branch resonTv is never set, and dateTv keeps its old text when
                // acceptTime is empty. All four steps are added even when their times are empty.
                if (order.acceptTime.isNotEmpty()) {
                    dateTv.text = CommonUtils.convertDateFormat(order.acceptTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                }

                items.add(TimelineAdapter.TimelineItem(order.acceptTime, mReceiveOrder))
                items.add(TimelineAdapter.TimelineItem(order.arriveShopTime, mArrivalShop))
                items.add(TimelineAdapter.TimelineItem(order.carryTime, mDistribute))
                items.add(TimelineAdapter.TimelineItem(order.completeTime, mFinish))
            }
        }
        // Replacing the layout manager and adapter on every call discards the previous timeline.
        stateRv.layoutManager = LinearLayoutManager(context)
                .apply { orientation = LinearLayoutManager.HORIZONTAL }
        stateRv.adapter = TimelineAdapter(context, items, R.layout.adapter_distribute_state_item)
    }
}
