/*
 * Lets a shop choose a default rider remark from a list and saves it as the shop parameter
 * riderRemarkDefault. Each onResume or pull-to-refresh asks for shop parameters, and
 * onShopParamsLoaded reads the current default and then requests the remark options.
 * onShopListLoaded refills the remarks list that the adapter was built with and redraws it.
 * Tapping a row sends the update at once, and setProgressVisible(true) then closes the screen.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.DefaultRemarkPresenter
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.data.protocol.response.RemarkRes
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.order.view.DefaultRemarkView

/**
 * Also acts as the list's refresh and load-more listener.
 */
@Route(path = "/hualalapay_order/set_default_remark")
class SetDefaultRemarkActivity : BaseMvpActivity<DefaultRemarkPresenter>(), DefaultRemarkView, XListView.XListViewListener {

    private var adapter: BaseAdapter? = null
    /**
     * The same list object is handed to RemarkAdapter in initListView. It is refilled in place
     * rather than replaced.
     */
    private val remarks = arrayListOf<RemarkRes.Name>()
    /**
     * Item ID of the saved default. The row whose id equals this value shows the check mark.
     */
    var defaultRemark = ""
        private set

    private fun refreshData() {
        presenter.queryShopParams()
    }

    override fun initPresenter() {
        DaggerOrderComponent.create().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
        }.build().inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_default_remark)
        initListView()
    }

    fun initListView() {
        adapter = RemarkAdapter(this, remarks, R.layout.item_set_remark_list)
        findViewById<CustomDragListView>(R.id.listView).apply {
            adapter = this@SetDefaultRemarkActivity.adapter
            setOnOff(false)
            setXListViewListener(this@SetDefaultRemarkActivity)
            setPullLoadEnable(true)
            this.setEmptyView(findViewById<LinearLayout>(R.id.mEpyLL))
        }
    }

    /**
     * Starts the reload and stops the refresh indicator right away, without waiting for the
     * results.
     */
    override fun onRefresh() {
        refreshData()
        findViewById<CustomDragListView>(R.id.listView)?.stopRefresh()
    }

    /**
     * There is no paging: the footer collapses and load-more is stopped after 1000 ms without
     * fetching anything.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        footer?.collapse()
        Handler().postDelayed({
            findViewById<CustomDragListView>(R.id.listView)?.stopLoadMore()
        }, 1000)
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * True is treated as a completed save, which shows a toast and closes the screen. False is
     * ignored.
     */
    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            showToast("设置成功")
            finish()
        }
    }

    /**
     * Skips entries with an empty localValue or itemID, so every listed remark has both a display
     * name and an id that can be saved.
     */
    override fun onShopListLoaded(response: QueryListResponse) {
        remarks.clear()
        response.shopParams?.forEach {
            if (!it.localValue.isNullOrEmpty() && !it.itemID.isNullOrEmpty()) {
                remarks.add(RemarkRes.Name(it.localValue, it.itemID))
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Leaves defaultRemark unchanged when the key is missing or empty, so an earlier value is
     * kept.
     */
    override fun onShopParamsLoaded(response: QueryShopParamsResponse) {
        response.data?.keys?.forEach {
            val key = it
            if (key == "riderRemarkDefault") {
                val defaultValue = response.data?.get(it)
                if (!defaultValue.isNullOrEmpty()) {
                    defaultRemark = defaultValue
                }
            }
        }
        // Requested only after the default is known, so the rows are drawn with the right check
        // mark.
        presenter.queryRiderRemarks("shop:param", "rider_remark")
    }

    inner class RemarkAdapter(context: Context, datas: List<RemarkRes.Name>, layoutId: Int)
        : CommonAdapter<RemarkRes.Name>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, t: RemarkRes.Name, position: Int) {
            if (!t.remarkName.isNullOrEmpty()) {
                holder.setText(R.id.mNameTv, t.remarkName)
            } else {
                holder.setText(R.id.mNameTv, "")
            }

            // An empty default matches no row, even one with an empty id.
            if (defaultRemark.isNotEmpty() && defaultRemark == t.id) {
                holder.setVisible(R.id.mSelectIV, true)
            } else {
                holder.setVisible(R.id.mSelectIV, false)
            }

            // Rows with an empty id ignore the tap. Otherwise the chosen id is saved directly,
            // without marking the row selected first.
            holder.getView<RelativeLayout>(R.id.mDeviceRL).setOnClickListener {

                if (!t.id.isNullOrEmpty()) {

                    val report = HashMap<String, String>()
                    report.put("riderRemarkDefault", t.id!!)
                    presenter.updateShopParams(report)

                }
            }
        }
    }
}
