/*
 * Shows the frozen amounts for the current shop. onCreate sets the layout and connects the list to
 * its adapter and empty view. Each onResume asks the presenter for freeze details, using shop
 * context read from PreferenceStore. The presenter answers through showFreezeDetails, which loads
 * the list into the adapter. The inner adapter binds each entry's amount, time and note into a
 * recycled row through a view holder kept in the row's tag.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryFreezeDetailsResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.FreezeDetailsPresenter
import com.pelvatix.order.view.FreezeDetailsView
import kotlinx.android.synthetic.main.activity_frozen_detail.*

@Route(path = "/hualalapay_order/frozen_detail")
class FrozenDetailActivity : BaseMvpActivity<FreezeDetailsPresenter>(), FreezeDetailsView {

    // Null until onCreate runs initActivityComponent; showFreezeDetails does nothing while it is
    // null.
    private var adapter: SearchAdapter? = null

    private fun initActivityComponent() {
        adapter = SearchAdapter(this)
        mSearchListView.adapter = adapter
        mSearchListView.emptyView = mEmptyLL
    }

    // The group ID is stored as an int and sent as a string; the four trailing arguments are
    // always null here.
    private fun loadFreezeDetails() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        presenter.queryFreezeDetails(
            groupId.toString(),
            shopId,
            deviceInfo,
            employee,
            shopInfo,
            null,
            null,
            null,
            null)
    }

    // Builds the Dagger component from the base fragment returned by initSwipeBack and a new
    // OrderServiceHolder module, then injects the presenter. setView must come after inject so the
    // presenter can call back showFreezeDetails.
    override fun initPresenter() {
        val orderComponent = DaggerOrderComponent.create()
        orderComponent.baseComponent(initSwipeBack())
        orderComponent.orderModule(OrderServiceHolder())
        orderComponent.build().inject(this)
        presenter.setView(this)
    }

    override fun showFreezeDetails(response: QueryFreezeDetailsResponse) {
        val details = response.freezes
        // A null or empty freezes list leaves the rows already shown in place instead of clearing
        // them.
        if (null != adapter && null != details && details.size > 0) {
            adapter!!.setData(details)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frozen_detail)
        initActivityComponent()
    }

    // Loading in onResume instead of onCreate refreshes the list each time the screen returns to
    // the foreground.
    override fun onResume() {
        super.onResume()
        loadFreezeDetails()
    }

    // 内部适配器类
    inner class SearchAdapter(context: Context) : PagerListAdapter<QueryFreezeDetailsResponse.QueryBalanceRes>(context) {

        override fun getItemLayoutId(position: Int) = R.layout.item_frozen_detail_list

        override fun getItemView(position: Int, view: View, group: ViewGroup): View {
            // 使用缓存的视图
            var holder: ViewHolder? = if (view.tag != null) view.tag as ViewHolder else null

            // The first bind of a row view creates a holder and stores it in the tag, so later
            // rebinds of that view skip the findViewById lookups.
            if (null == holder) {
                holder = ViewHolder(view)
                view.tag = holder
            }

            // Empty fields get fallbacks: an empty amount shows "0", an empty time shows blank
            // text and an empty note shows the fixed label 冻结.
            if (getItemData(position) != null) {
                val bean = getItemData(position) as QueryFreezeDetailsResponse.QueryBalanceRes
                if (null != bean) {
                    //金额
                    holder.moneyView.text = if (bean.freezeAmt.isNullOrEmpty()) "0" else bean.freezeAmt!!
                    //时间
                    if (!bean.createStamp.isNullOrEmpty()) holder.dateView.text = bean.createStamp else holder.dateView.text = ""
                    //业务名称
                    if (!bean.note.isNullOrEmpty()) holder.severNameView.text = bean.note else holder.severNameView.text = "冻结"
                }
            }

            return view
        }

        /**
         * Each id must exist in item_frozen_detail_list, because the cast to TextView throws when
         * findViewById returns null.
         */
        private inner class ViewHolder(view: View) {
            val moneyView = view.findViewById<View>(R.id.mMoney) as TextView
            val dateView = view.findViewById<View>(R.id.mData) as TextView
            val severNameView = view.findViewById<View>(R.id.mSeverName) as TextView
        }
    }
}
