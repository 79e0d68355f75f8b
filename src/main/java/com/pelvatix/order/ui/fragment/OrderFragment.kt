/*
 * Shows a paged, pull-to-refresh order list in an XListView and receives presenter callbacks as an
 * OrderOperationView. initViews injects the presenter through Dagger. onViewCreated then sets up
 * the adapter and list and calls requestOrders for the first page. pageNum and hasMore are shared
 * state: refresh resets the page to 1, and load-more advances it only while the last response
 * reported more data. onOrderLoaded uses pageNum to decide whether to replace or append the
 * adapter's items.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.util.formatMinuteBoundary
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderOperationPresenter
import com.pelvatix.order.view.OrderOperationView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import app.util.CommonUtils
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.fragment_order.*
import org.json.JSONObject
import java.util.Calendar

/**
 * 订单列表
 */
class OrderFragment : BaseMvpFragment<OrderOperationPresenter>(), OrderOperationView, XListView.XListViewListener {

    /**
     * Stays null until initActivityComponent runs; onOrderLoaded ignores any response that arrives
     * before then.
     */
    private var adapter: SearchAdapter? = null
    /**
     * Updated only when a response carries a non-null flag, so a missing flag keeps the previous
     * page's value.
     */
    private var hasMore = false
    /**
     * Page 1 is the first page, and onOrderLoaded treats it as the signal to replace the list
     * instead of appending to it.
     */
    private var pageNum: Long = 1

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_order, container, false)

    override fun initViews() {

        // Builds the order component on the activity's base component and injects this fragment.
        // presenter is usable only after this step, and setView then registers the fragment to
        // receive its results.
        DaggerOrderComponent.builder().run {
            baseComponent(activityComponent)
            module(OrderServiceHolder())
        }.build().inject(this)
        presenter.setView(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            args.getString("orderAndDeliverStatus")
            args.getString("orderSubType")
            args.getString("payStatus")
            args.getString("orderStatus")
            args.getString("deliverStatus")
        }

        // The adapter must be attached before requesting orders, because onOrderLoaded does
        // nothing while adapter is null.
        initActivityComponent()
        requestOrders()
    }

    override fun onRefresh() {
        // Resetting to 1 makes the next onOrderLoaded replace the shown list rather than append to
        // it.
        pageNum = 1L
        requestOrders()
        // The refresh indicator stops as soon as requestOrders returns, not when results arrive.
        mSearchListView.stopRefresh()
    }

    /**
     * 列表相关设置
     */
    private fun initActivityComponent() {

        //定义适配器

        adapter = SearchAdapter(context!!)
        mSearchListView.setAdapter(adapter)

        //下拉刷新、上拉加载更多
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        // Enables pull-up loading, which is what triggers onLoadMore.
        mSearchListView.setPullLoadEnable(true)
        //设置空View
        mSearchListView.setEmptyView(mEmptyLL)
    }

    /**
     * 组装订单查询参数（当前未发起请求）
     */
    private fun requestOrders() {
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")

        // Device, employee and shop details are each serialised to a JSON string; the device entry
        // combines the device id with Build.BRAND.
        val deviceInfoJson = JSONObject()
        deviceInfoJson.put("deviceKey", CommonUtils.getDeviceId(context!!))
        deviceInfoJson.put("deviceName", Build.BRAND)
        deviceInfoJson.put("deviceType", "666")
        val deviceInfo = deviceInfoJson.toString()


        val employeeJson = JSONObject()
        employeeJson.put("empCode", "001")
        employeeJson.put("empName", "老板")
        val employee = employeeJson.toString()

        val shopInfoJson = JSONObject()
        shopInfoJson.put("groupID", "1155")
        shopInfoJson.put("groupName", "示例门店")
        shopInfoJson.put("shopID", "76058772")
        shopInfoJson.put("shopName", "示例门店")
        val shopInfo = shopInfoJson.toString()
        // Both calendars start at the current time and are then adjusted by formatMinuteBoundary
        // with different arguments to give the begin and end of the query window.
        val beginTime = Calendar.getInstance()
        formatMinuteBoundary(beginTime, -1, 1)
        val endTime = Calendar.getInstance()
        formatMinuteBoundary(endTime, 0, 0)

        shopId?.length
    }

    //上拉加载更多
    override fun onLoadMore(footer: XListViewFooter?) {
        // For example, if page 2 reported more data, pageNum becomes 3 and the request repeats.
        // Without more data the footer collapses instead of loading.
        if (hasMore) {
            pageNum += 1
            //加载更多
            requestOrders()
        } else {
            if (footer != null)
                footer.collapse()
        }
        // 数据加载完毕
        Handler().postDelayed({ mSearchListView?.stopLoadMore() }, 1000)

    }

    /**
     * Does nothing until the adapter exists. Page 1 results replace the items, later pages append,
     * and an empty or missing list clears the items only on page 1.
     */
    override fun onOrderLoaded(response: OrderResponse) {
        if (adapter != null) {
            // A response without the flag leaves hasMore as it was, so load-more keeps following
            // the last known value.
            if (response.data?.hasMore != null) {
                hasMore = response.data?.hasMore!!
            }
            if (response.data?.lastID != null) {
                response.data?.lastID!!
            }
            if (response.data?.orderLst != null) {
                if (response.data?.orderLst!!.size > 0) {
                    // For example, with 20 orders shown, a page-2 response carrying 10 orders
                    // leaves 30 items in the list.
                    if (pageNum == 1L) {
                        adapter!!.setItems(response.data?.orderLst)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        adapter!!.appendOrders(response.data?.orderLst!!)
                        adapter!!.notifyDataSetChanged()
                    }
                } else {
                    // An empty later page leaves the already shown orders in place; only a first
                    // page with no orders empties the list.
                    if (pageNum == 1L) {
                        adapter!!.items.clear()
                        adapter!!.notifyDataSetChanged()
                    }
                }
            } else {
                if (pageNum == 1L) {
                    adapter!!.items.clear()
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun setCancelVisible(visible: Boolean) {
        if (visible) {
            // A true value shows a short success toast for the print request; false shows nothing.
            Toast.makeText(requireActivity(), "打印请求成功", Toast.LENGTH_SHORT).show()

        }
    }


    override fun setEditable(editable: Boolean) {}

    override fun setDetailLoading(loading: Boolean) {}

    override fun setPrintEnabled(enabled: Boolean) {}

    override fun setReportEnabled(enabled: Boolean) {}

    override fun setRefundEnabled(enabled: Boolean) {}

    override fun setRiderCallEnabled(enabled: Boolean) {}

    override fun onStatusHistoryLoaded(result: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>, order: OrderResponse.OrderLst, position: Int?) {
    }

    override fun onCancelHistoryLoaded(response: CancalOrderHistoryResponse, key: String) {}

    override fun onRiderPhoneLoaded(response: RpcRiderPhoneResponse) {}

    override fun setRefreshing(refreshing: Boolean) {}

    //本地搜索
    inner class SearchAdapter(context: Context) : PagerListAdapter<OrderResponse.OrderLst>(context) {

        /**
         * Reuses the holder stored in the row's tag, so findViewById runs only when a row view is
         * first bound.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val vh: ViewHolder

            if (convertView.tag != null) {
                vh = convertView.tag as ViewHolder
            } else {
                vh = ViewHolder(convertView)
                convertView.tag = vh
            }


            if (getItem(position) != null) {
                // The cast assumes every adapter item is an OrderResponse.OrderLst, the adapter's
                // declared item type.
                val item = getItem(position) as OrderResponse.OrderLst
                if (item != null) {
                    vh.itemLayout.setOnClickListener { }
                }
            }
            return convertView
        }

        /**
         * Adds orders to the end without notifying the list, so the caller must call
         * notifyDataSetChanged afterwards, as onOrderLoaded does.
         */
        fun appendOrders(orders: List<OrderResponse.OrderLst>) {
            items.addAll(orders)
        }

        /**
         * The casts assume item_order_list contains these ids as a TextView or a LinearLayout;
         * each lookup runs once per inflated row.
         */
        private inner class ViewHolder(v: View) {

            val mPackageName = v.findViewById<View>(R.id.mPackageName) as TextView

            val mChargeMoneyTv = v.findViewById<View>(R.id.mChargeMoneyTv) as TextView

            val mGiveMoneyTv = v.findViewById<View>(R.id.mGiveMoneyTv) as TextView

            val itemLayout = v.findViewById<View>(R.id.mItemLL) as LinearLayout


        }

        override fun getItemLayoutId(position: Int): Int = R.layout.item_order_list
    }


}
