/*
 * Lists three network environments, highlights the one matching the stored "server_url"
 * preference, and on a tap saves that environment's base url and closes. onCreate builds the views
 * and adapter first, then fills networkNames and notifies the adapter. The presenter is injected
 * through Dagger in initPresenter and bound to this activity as a BlankView.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderMiscPresenter
import com.pelvatix.order.view.BlankView
import app.util.PreferenceStore as PreferenceUtils
import kotlinx.android.synthetic.main.activity_network_env_list.*

@Route(path = "/hualalapay_order/network_env")
class NetworkEnvActivity : BaseMvpActivity<OrderMiscPresenter>(), BlankView {

    // Filled in place with clear/add and never reassigned, so the list handed to the adapter stays
    // the one that is filled.
    private var networkNames = arrayListOf<String>()
    private var adapter: BaseAdapter? = null

    override fun initPresenter() {
        DaggerOrderComponent.builder().run {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
            build()
        }.inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network_env_list)
        // Must run before initActivityComponent, because the adapter is created here and
        // notifyDataSetChanged is skipped while it is null.
        setupViews()
        initActivityComponent()
    }

    private fun initActivityComponent() {
        networkNames.clear()
        networkNames.add("网络1")
        networkNames.add("网络2")
        networkNames.add("网络3")
        adapter?.notifyDataSetChanged()
    }

    private fun setupViews() {
        mHeaderBar.rightView.setTextColor(Color.parseColor("#FFFFFF"))
        adapter = NetworkEnvAdapter(this, networkNames, R.layout.item_network_env_list)
        listView.adapter = adapter
        // mEpyLL is shown while networkNames has no items.
        listView.emptyView = mEpyLL
    }

    inner class NetworkEnvAdapter(context: Context?, datas: MutableList<String>?, layoutId: Int) : CommonAdapter<String>(context, datas, layoutId) {
        override fun convert(viewHolder: ViewHolder, item: String, position: Int) {
            if (item.isNotEmpty()) {
                viewHolder.setText(R.id.mNameTv, item)
            } else {
                viewHolder.setText(R.id.mNameTv, "")
            }

            // The first environment is selected unless the stored url matches another one
            val url: String? = PreferenceUtils.getString("server_url")
            // Starts as "网络1", so a url matching none of the hosts below still selects the first
            // entry.
            var envSelectedName = "网络1"
            if (url.isNullOrEmpty() || url!!.contains("test.orders.example")) {
                envSelectedName = "网络1"
            } else if (url.contains("api.orders.example")) {
                envSelectedName = "网络2"
            } else if (url.contains("api-idc.orders.example")) {
                envSelectedName = "网络3"
            }

            // Only the row whose text equals the derived name gets the check icon and blue text.
            // All other rows are reset, which matters because recycled row views may still show
            // the old state.
            if (envSelectedName.isNotEmpty() && envSelectedName == item) {
                viewHolder.setVisible(R.id.mSelectedIV, true)
                viewHolder.setTextColor(R.id.mNameTv, Color.parseColor("#5386F0"))
            } else {
                viewHolder.setVisible(R.id.mSelectedIV, false)
                viewHolder.setTextColor(R.id.mNameTv, Color.parseColor("#333333"))
            }
            val mItemRL = viewHolder.getView(R.id.mItemRL) as RelativeLayout
            mItemRL.setOnClickListener {
                // Positions 0 to 2 must match the order of names added in initActivityComponent.
                // Any other position stores nothing but still finishes.
                when (position) {
                    0 -> PreferenceUtils.putString("server_url", "https://test.orders.example/")
                    1 -> PreferenceUtils.putString("server_url", "https://api.orders.example/")
                    2 -> PreferenceUtils.putString("server_url", "https://api-idc.orders.example/")
                }
                finish()
            }
        }
    }

}
