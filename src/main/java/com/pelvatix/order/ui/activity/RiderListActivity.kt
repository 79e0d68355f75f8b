/*
 * Shows a selectable list of riders passed in through routing extras and reports the chosen rider
 * back to the caller. The selection is held in currentRider and compared by mobile number, both
 * when rows are bound and when a row is tapped. Tapping the selected rider clears it and returns
 * RESULT_OK with no extra; tapping another rider stores it and returns it under "rider_current".
 * In both cases all rows are redrawn so the check icon moves. onCreate sets up the RecyclerView,
 * then binds the items, then attaches the click listener.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import app.ui.adapter.BaseListAdapter
import kotlinx.android.synthetic.main.activity_order_rider_list.*
import org.jetbrains.anko.imageResource
import kotlin.jvm.JvmField

/**
 * @Description: 骑手列表
 */
@Route(path = "/hualalapay_order/order_rider")
class RiderListActivity : BaseActivity() {

    /**
     * Holds the full list from the "rider_list_all" extra; bindRiderList turns null into an empty
     * list.
     */
    @Autowired(name = "rider_list_all")
    @JvmField
    var riderList: ArrayList<QueryAutoRiderResponse.Rider>? = null

    /**
     * Holds the preselected rider from "rider_current"; the same key is used for the result extra.
     */
    @Autowired(name = "rider_current")
    @JvmField
    var currentRider: QueryAutoRiderResponse.Rider? = null

    /**
     * Lazy, so initRecyclerView, bindRiderList and initListener all share the same adapter
     * instance.
     */
    private val riderAdapter by lazy {
        RiderAdapter()
    }

    private fun bindRiderList() {
        riderAdapter.items = riderList ?: arrayListOf()
    }

    private fun initRecyclerView() {
        applyStatusBarColor(resources.getColor(com.pelvatix.base.R.color.common_title))
        rlvRiders.apply {
            this.layoutManager = LinearLayoutManager(this@RiderListActivity)
            this.adapter = riderAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_rider_list)
        initRecyclerView()
        bindRiderList()
        initListener()
    }

    private fun initListener() {
        riderAdapter.listener = object : BaseListAdapter.OnItemClickListener<QueryAutoRiderResponse.Rider> {
            override fun onItemClick(rider: QueryAutoRiderResponse.Rider, position: Int) {
                // Riders are matched by mobile, so tapping the rider whose mobile equals the
                // current one deselects it; a rider with a null mobile also matches when nothing
                // is selected, since null equals null.
                if (rider.mobile == currentRider?.mobile) {
                    currentRider = null
                    // A result with no extra tells the caller that no rider is selected.
                    setResult(Activity.RESULT_OK)
                } else {
                    currentRider = rider
                    //反馈给上一级  选中结果
                    setResult(Activity.RESULT_OK, Intent().putExtra("rider_current", currentRider))
                }
                // The whole list is refreshed because both the old and the new selected rows
                // change their icon.
                riderAdapter.notifyDataSetChanged()
            }
        }
    }

    inner class RiderAdapter : BaseListAdapter<QueryAutoRiderResponse.Rider, RiderViewHolder>(this@RiderListActivity) {
        override fun onBindViewHolder(holder: RiderViewHolder, i: Int) {
            super.onBindViewHolder(holder, i)
            val rider = items[i]
            holder.nameView.text = rider.empName
            holder.phoneView.text = rider.mobile
            // Uses the same mobile comparison as the tap handler, so the icons stay in step with
            // the selection.
            if (rider.mobile == currentRider?.mobile)
                holder.selectedIcon.imageResource = R.drawable.icon_ok
            else
                holder.selectedIcon.imageResource = R.drawable.icon_no_ok
        }

        override fun onCreateViewHolder(group: ViewGroup, i: Int): RiderViewHolder {
            return RiderViewHolder(LayoutInflater.from(this@RiderListActivity)
                    .inflate(R.layout.item_order_rider_list, group, false))
        }
    }

    inner class RiderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a missing view id fail when the holder is created rather than later at bind
         * time.
         */
        val selectedIcon = view.findViewById<ImageView>(R.id.ivRiderSelected)!!
        val nameView = view.findViewById<TextView>(R.id.tvRiderName)!!
        val phoneView = view.findViewById<TextView>(R.id.tvRiderPhone)!!
    }
}
