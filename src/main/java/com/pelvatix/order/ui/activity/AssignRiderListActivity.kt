/*
 * Shows a list of riders and lets the user pick one, returning the choice to the caller as an
 * activity result. The full list and the current pick come in as routed fields. The field
 * currentRider is the single record of the selection: the click listener writes it and the adapter
 * reads it on every bind. Each tap is therefore followed by a full redraw to move the check icon.
 * A tap does not finish the screen, so the caller receives whatever result the last tap set.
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
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import app.ui.adapter.BaseListAdapter
import kotlinx.android.synthetic.main.activity_rider_list.*

@Route(path = "/hualalapay_order/assign_rider")
class AssignRiderListActivity : BaseActivity() {

    // Bound under the key rider_list_all; a null list is shown as an empty list by populateRiders.
    @Autowired(name = "rider_list_all")
    @JvmField var riderList: ArrayList<QueryRiderResponse.Rider>? = null

    // Riders are compared with this by id rather than by object identity, both when drawing icons
    // and when handling taps.
    @Autowired(name = "rider_current")
    @JvmField var currentRider: QueryRiderResponse.Rider? = null

    private val riderAdapter by lazy { RiderAdapter() }


    private fun populateRiders() {
        riderAdapter.items = riderList ?: arrayListOf<QueryRiderResponse.Rider>()
    }

    private fun initRecyclerView() {
        val cancelReasonDefaultTVColor = resources.getColor(com.pelvatix.base.R.color.common_title)
        applyStatusBarColor(cancelReasonDefaultTVColor)

        rlvRiders.layoutManager = LinearLayoutManager(this)
        rlvRiders.adapter = riderAdapter
    }

    private fun initItemClickListener() {
        riderAdapter.listener = object : BaseListAdapter.OnItemClickListener<QueryRiderResponse.Rider> {
            override fun onItemClick(item: QueryRiderResponse.Rider, position: Int) {
                val id = item.id

                // Tapping the selected rider clears the selection, any other rider becomes selected
                currentRider?.let { cr ->
                    if (id == cr.id) {
                        // Deselecting still reports RESULT_OK but with no extra. For example, with
                        // current id 5, tapping id 5 clears it, while tapping id 7 returns rider 7
                        // under rider_current. The caller must treat a missing rider_current as no
                        // rider.
                        currentRider = null
                        setResult(Activity.RESULT_OK)
                    } else {
                        currentRider = item
                        setResult(Activity.RESULT_OK, Intent().putExtra("rider_current", currentRider))
                    }
                } ?: let {
                    currentRider = item
                    setResult(Activity.RESULT_OK, Intent().putExtra("rider_current", currentRider))
                }

                // Every row is redrawn, because the previously checked row also has to lose its
                // icon.
                riderAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rider_list)

        initRecyclerView()
        populateRiders()
        initItemClickListener()
    }


    // Inner class so binding reads currentRider straight from the activity instead of keeping its
    // own copy of the selection.
    inner class RiderAdapter : BaseListAdapter<QueryRiderResponse.Rider, RiderViewHolder>(this@AssignRiderListActivity) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiderViewHolder {
            return RiderViewHolder(LayoutInflater.from(this@AssignRiderListActivity).inflate(R.layout.item_assign_rider_list, parent, false))
        }

        override fun onBindViewHolder(holder: RiderViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            val rider = items[position]

            holder.nameText.text = rider.name

            val id = (rider).id
            // Only the row whose id equals the current rider's id shows icon_ok; with no current
            // rider, every row shows icon_no_ok.
            currentRider?.let { cr ->
                if (id == cr.id){
                    holder.selectedIcon.setImageResource(R.drawable.icon_ok)
                }else{
                    holder.selectedIcon.setImageResource(R.drawable.icon_no_ok)
                }
            } ?: holder.selectedIcon.setImageResource(R.drawable.icon_no_ok)
        }
    }

    inner class RiderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selectedIcon: ImageView = view.findViewById(R.id.ivRiderSelected)!!
        val nameText: TextView = view.findViewById(R.id.tvRiderName)!!
    }
}
