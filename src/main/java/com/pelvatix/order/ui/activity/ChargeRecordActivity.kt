/*
 * Lists recharge records from the last three months one page at a time, with pull-to-refresh and
 * load-more through `XListView`. `onResume` and `onRefresh` reset `pageNo` to 1 before querying,
 * and `onLoadMore` advances it only while `hasMore` is true. The presenter answers in
 * `onInvoiceListLoaded`. That callback recomputes `hasMore` from the response's page info, maps
 * each record's recharge method to a display label, and then replaces the adapter's rows for page
 * 1 or appends them for later pages. The fields `pageNo`, `hasMore` and `adapter` are the state
 * shared between these callbacks.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ChargeInfoResponse
import com.pelvatix.order.data.protocol.response.QueryRechargeInvoiceListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.RechargeInvoicePresenter
import com.pelvatix.order.view.InvoiceView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_charge_record.*
import java.text.SimpleDateFormat
import java.util.Calendar

@Route(path = "/hualalapay_order/charge_record")
class ChargeRecordActivity : BaseMvpActivity<RechargeInvoicePresenter>(), InvoiceView, XListView.XListViewListener {

    /**
     * This is the page being requested. `onInvoiceListLoaded` also reads it to choose between
     * replacing and appending.
     */
    private var pageNo: Long = 1 // 第几页
    private var pageSize: Long = 20 // 每页条数
    /**
     * Only updated when the response carries complete page info; otherwise the previous value
     * stays in place.
     */
    private var hasMore = false // 是否还有更多
    private var adapter: ChargeRecordAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_record)

        initActivityComponent()

    }

    private fun initActivityComponent() {
        mHeaderBar.setTitleText("充值记录")

        adapter = ChargeRecordAdapter(this)
        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)

        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
    }

    override fun onResume() {
        super.onResume()
        // Going back to page 1 on every resume makes the returning response replace the list
        // rather than append duplicates.
        pageNo = 1
        loadRecords()

    }

    private fun loadRecords() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        // The range runs from three months ago to today, both as yyyyMMdd. For example, on 20 May
        // the start is 20 February. `Calendar.add` clamps the day, so 31 May becomes the last day
        // of February.
        val c = Calendar.getInstance()
        val startDate =  formatMonthOffset(c, -3)

        val endDate =  formatMonthOffset(Calendar.getInstance(), 0)

        presenter.queryRechargeInvoiceList(groupId.toString(), shopId, deviceInfo, employee, shopInfo, startDate, endDate, pageNo, pageSize)
    }

    /**
     * Mutates the passed `Calendar` by the offset. The fresh `Calendar` copies only year, month
     * and day, and the yyyyMMdd pattern drops its time of day anyway.
     */
    fun formatMonthOffset(c: Calendar,monthOffset: Int): String {
        c.add(Calendar.MONTH,monthOffset)
        var formateDate = Calendar.getInstance()
        formateDate.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH))

        // Uses the device's default locale and time zone.
        val sdf = SimpleDateFormat("yyyyMMdd")
        return sdf.format(formateDate.time)
    }

    override fun initPresenter() {
        DaggerOrderComponent.builder().let {
            it.baseComponent(initSwipeBack())
            it.orderServiceHolder(OrderServiceHolder())
            it.build()
        }.inject(this)
        presenter.setView(this)
    }

    override fun onInvoiceListLoaded(recharge: QueryRechargeInvoiceListResponse) {
        if (adapter == null) return
        // Page info counts only when all three values are non-empty. `toLong` throws if any of
        // them is not numeric.
        if (recharge.page != null && !recharge.page!!.pageNo.isNullOrEmpty() && !recharge.page!!.pageSize.isNullOrEmpty() && !recharge.page!!.totalSize.isNullOrEmpty()) {
            val pageNum = recharge.page!!.pageNo!!.toLong()
            val pageCount = recharge.page!!.pageSize!!.toLong()
            val size = recharge.page!!.totalSize!!.toLong()
            // For example, page 2 of size 20 with 45 total gives 40 < 45, so more pages exist.
            // Page 3 gives 60 ≥ 45, so loading stops.
            hasMore = pageNum * pageCount < size

            // An empty result has no records, so the block below is skipped. Clearing here is what
            // removes stale rows.
            if (size == 0L) {
                adapter!!.getItems().clear()
                adapter!!.notifyDataSetChanged()
            }
        }
        if (recharge.records != null && recharge.records!!.size > 0) {
            // The decision uses the locally requested `pageNo`, not the page number in the
            // response.
            if (pageNo == 1L) {
                val list = mutableListOf<ChargeInfoResponse>()

                recharge.records?.forEach { record ->
                    var str: String
                    // The first matching substring wins, checked in the order alipay, weixin,
                    // cash. A null, empty or unmatched method gets the other-channel label. A
                    // value containing both "alipay" and "weixin" is therefore labelled as alipay.
                    str = when {
                        record?.rechargeMethod.isNullOrEmpty() -> "其他渠道充值"
                        record?.rechargeMethod?.contains("alipay") == true -> "支付宝充值"
                        record?.rechargeMethod?.contains("weixin") == true -> "微信充值"
                        record?.rechargeMethod?.contains("cash") == true -> "现金充值"
                        else -> "其他渠道充值"
                    }

                    // The timestamp and amount are passed through unformatted and shown as
                    // received.
                    list.add(ChargeInfoResponse(str, record.createStamp, record?.amount))
                }

                adapter!!.setItems(list)
                adapter!!.notifyDataSetChanged()

            } else {
                val list = mutableListOf<ChargeInfoResponse>()

                recharge.records?.forEach { record ->
                    var str: String
                    str = when {
                        record?.rechargeMethod.isNullOrEmpty() -> "其他渠道充值"
                        record?.rechargeMethod?.contains("alipay") == true -> "支付宝充值"
                        record?.rechargeMethod?.contains("weixin") == true -> "微信充值"
                        record?.rechargeMethod?.contains("cash") == true -> "现金充值"
                        else -> "其他渠道充值"
                    }

                    list.add(ChargeInfoResponse(str, record.createStamp, record?.amount))
                }

                // `appendRecords` does not notify the list itself, so the caller notifies.
                adapter!!.appendRecords(list)
                adapter!!.notifyDataSetChanged()

            }
        }
    }

    /**
     * Backs the list with `PagerListAdapter` items. `setItems` replaces the rows, while
     * `appendRecords` adds to the same `items` list.
     */
    inner class ChargeRecordAdapter(context: Context) : PagerListAdapter<ChargeInfoResponse>(context) {
        fun appendRecords(moreList: MutableList<ChargeInfoResponse>) {
            items.addAll(moreList)
        }

        override fun getItemLayoutId(position: Int): Int = R.layout.item_charge_list

        override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {
            // A row view keeps its `ViewHolder` in its tag, so the three `findViewById` lookups
            // run only once per inflated row.
            var viewHolder = if (view.getTag() != null) view.getTag() as ViewHolder else null

            if (viewHolder == null) {
                viewHolder = ViewHolder(view)
                view.setTag(viewHolder)
            }

            if (getItemAt(position) != null) {
                val responseBean = getItemAt(position) as ChargeInfoResponse
                if (responseBean != null) {
                    // Empty fields are written as "" so a reused row never shows the previous
                    // record's text.
                    if (!responseBean.chargeType.isNullOrEmpty()) viewHolder.getChargeTypeView().text = responseBean.chargeType else viewHolder.getChargeTypeView().text = ""
                    if (!responseBean.time.isNullOrEmpty()) viewHolder.getTimeView().text = responseBean.time else viewHolder.getTimeView().text = ""
                    if (!responseBean.money.isNullOrEmpty()) viewHolder.getMoneyView().text = responseBean.money else viewHolder.getMoneyView().text = ""
                }
            }

            return view
        }

        private inner class ViewHolder(view: View) {
            /**
             * The row layout must contain these three ids; otherwise the non-null assertions throw
             * while the holder is being built.
             */
            private val chargeTypeTv: TextView = view.findViewById<TextView>(R.id.mChargeType)!!
            private val timeTv: TextView = view.findViewById<TextView>(R.id.mTimeTv)!!
            private val moneyTv: TextView = view.findViewById<TextView>(R.id.mMoneyTv)!!

            fun getChargeTypeView(): TextView {
                return chargeTypeTv
            }

            fun getMoneyView(): TextView {
                return moneyTv
            }

            fun getTimeView(): TextView {
                return timeTv
            }

        }

    }

    /**
     * Clears the rows at once and reloads page 1. `stopRefresh` runs as soon as `loadRecords`
     * returns, whenever the response arrives.
     */
    override fun onRefresh() {
        adapter?.getItems()?.clear()
        adapter?.notifyDataSetChanged()
        pageNo = 1
        loadRecords()
        mSearchListView.stopRefresh()

    }

    /**
     * With no further pages the footer collapses instead of querying. In both cases the loading
     * state ends after a fixed 1000 ms delay posted on a `Handler` for the current thread's
     * looper.
     */
    override fun onLoadMore(footerView: XListViewFooter?) {
        if (hasMore) {
            pageNo += 1
            loadRecords()
        } else {
            footerView?.collapse()
        }
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mSearchListView.stopLoadMore()
            }
        }, 1000)

    }

}
