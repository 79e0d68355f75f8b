/*
 * Shows a shop's bills as a paged list, optionally limited to one picked day, with a floating date
 * header above the list and a date picker behind it. Setup builds the adapter, scroll listener and
 * picker, then requestBills reads shop identifiers from PreferenceStore and asks the presenter for
 * page pageNo. The presenter answers through onBillListLoaded, which replaces or appends rows and
 * sets hasMore for onLoadMore. pageNo, searchDate and hasMore are shared by all of these, and any
 * new date or resume starts again from page 1. Tapping a row that has details fetches the order,
 * and onEquityOrderLoaded opens its detail screen.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryOrderDetailByEquityResponse
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryBillListForShopResponse
import com.pelvatix.order.data.protocol.response.QueryBillListForShopResponse.HjdBillDataModel
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.EquityBillPresenter
import com.pelvatix.order.view.EquityOrderView
import com.kotlin.base.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_charge.*
import java.util.ArrayList
import java.util.Calendar

class ChargeFragment : BaseMvpFragment<EquityBillPresenter>(), EquityOrderView, BasePageListView.OnPageListener {

    /**
     * Null until initBillList runs, so the scroll and load callbacks check it before use.
     */
    private var adapter: SearchAdapter? = null
    //分页设置
    private var pageNo = 1L
    /**
     * Sent with every request, so each page asks the server for ten records.
     */
    private var pageSize = 10L
    /**
     * Set only from the page info in onBillListLoaded and stays at its last value when a response
     * lacks that info.
     */
    private var hasMore: Boolean = false
    private var skipLoad: Boolean = false
    /**
     * Index of the first visible row the scroll listener last handled, used to tell when the
     * header text must change.
     */
    private var currentPosition: Int = 0
    /**
     * Picked day as year, two-digit month and two-digit day with no separators, or null until the
     * picker is used.
     */
    var searchDate: String? = null

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_charge, container, false)
    }

    /**
     * The presenter is injected here and must be bound to this view before any request goes out.
     */
    override fun initViews() {
        DaggerOrderComponent
                .builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground reloads from page 1 and keeps the current searchDate.
        pageNo = 1
        requestBills()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBillList()
        requestBills()
    }


    private fun initBillList() {
        adapter = SearchAdapter(context!!)
        mSearchListView.adapter = adapter
        mSearchListView.setEmptyView(mEmptyLL)
        mSearchListView.setOnPageListener(this)
        //设置悬浮布局
        padFloatingView(mFloatingTV)
        mSearchListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {

            }

            // Moves and relabels the floating header so it always shows the day of the first
            // visible row.
            override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // A hidden header is left alone, which is the case while the list is empty and no
                // date is picked.
                if (adapter == null || mFloatingTV.visibility != View.VISIBLE)
                    return

                //获取悬浮布局的高度
                floatingHeight = mFloatingTV.height.toString().toFloat()

                //推动悬浮布局
                if (adapter!!.getItemViewType(currentPosition + 1) == 0) {
                    // Child 1 is the second visible row, which matches currentPosition + 1 while
                    // currentPosition equals firstVisibleItem.
                    val view = mSearchListView.getChildAt(1)
                    if (view != null) {
                        if (view.top <= floatingHeight) {
                            mFloatingTV.translationY = -(floatingHeight - view.top)
                        } else {
                            mFloatingTV.translationY = 0f
                        }
                    }
                }

                // A short createStamp or a failed cast throws here, and the exception is only
                // printed, so scrolling carries on.
                try {
                    //赋值逻辑
                    if (currentPosition == 0) {
                        val historyRecord = adapter!!.getItem(currentPosition) as HjdBillDataModel
                        if (historyRecord != null) {
                            val createStamp = historyRecord.createStamp
                            if (createStamp != null) {
                                // The first ten characters of createStamp are the day key shown in
                                // the header and used to group rows.
                                val data = createStamp.substring(0, 10)
                                setFloatingText(mFloatingTV, data)
                            }
                        }
                    }
                    // The header's offset is cleared when a new row becomes first, because the
                    // push above is measured against the new second row.
                    if (currentPosition != firstVisibleItem) {
                        //firstVisibleItem是第一个Item位置
                        currentPosition = firstVisibleItem
                        mFloatingTV.translationY = 0f
                        val historyRecord = adapter!!.getItem(firstVisibleItem) as HjdBillDataModel
                        if (historyRecord != null) {
                            val createStamp = historyRecord.createStamp
                            if (createStamp != null) {
                                val data = createStamp.substring(0, 10)
                                setFloatingText(mFloatingTV, data)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        initTimePicker()
        // The picker opens on the day already picked, or on today if none has been picked.
        mFloatingTV.setOnClickListener {
            if (searchDate != null) {
                applyPickerDate(searchDate)
            } else {
                mTimePicker.setDate(Calendar.getInstance())
            }
            mTimePicker?.show()
        }
    }


    private lateinit var mTimePicker: TimePickerView2
    private var floatingHeight:Float = 0f
    /**
     * Dates can be chosen from three years ago up to now, and the boolean array shows only the
     * year, month and day columns.
     */
    private fun initTimePicker(){
        val endDate = Calendar.getInstance();
        val startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR,-3)
        val builder = TimePickerBuilder(context, OnTimeSelectListener { date, v, position ->
                //日历控件选择完毕后，执行刷新日历数据的操作
                if (date != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val month: Int = calendar.get(Calendar.MONTH)
                    var year: Int = calendar.get(Calendar.YEAR)
                    var day: Int = calendar.get(Calendar.DAY_OF_MONTH)
                    // Calendar.MONTH counts from 0, so 1 is added before padding. A month index of
                    // 2 gives "03", and a day of 5 gives "05".
                    val monthText:String = ( if((month+1) < 10) "0${month + 1}" else "${month+1}")
                    val dayText:String = ( if((day) < 10) "0${day}" else "${day}")
                    // The header shows the dashed form, while searchDate keeps the same digits
                    // without dashes for the query.
                    var dateStr = year.toString()+"-"+monthText+"-"+dayText
                    mFloatingTV.text = dateStr
                    searchDate = year.toString() + monthText + dayText
                    // A new day always restarts paging so the result replaces the current list.
                    pageNo = 1
                    requestBills()
                }
             })
        builder.setType(booleanArrayOf(true, true, true, false, false, false))
        builder.setRangDate(startDate, endDate) //设置可选日期
        mTimePicker = builder.build()
    }

    /**
     * Turns the compact searchDate back into a Calendar. A string ending in "0305" gives month
     * index 2 and day 5. A parse failure is only printed, and the picker keeps its previous date.
     */
    private fun applyPickerDate(date: String?){
            try {
                if(date == null || date.length == 0)return
                val year = date.substring(0, 4).toInt()
                val month = date.substring(4, 6).toInt() - 1
                val day = date.substring(6, 8).toInt()
                var calendar = Calendar.getInstance()
                calendar.set(year, month, day)
                mTimePicker.setDate(calendar)
            }catch (e:Exception){
                e.printStackTrace()
            }
    }

    private fun requestBills() {
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        // searchDate is passed as both start and end date, so a picked day limits the query to
        // that one day.
        presenter.queryBillListForShop(groupID.toString(), shopId, deviceInfo, employee, shopInfo, searchDate, searchDate, pageNo, pageSize)
    }

    /**
     * Another page is requested only while the last response reported more records. Otherwise the
     * list is put into the finished state.
     */
    override fun onLoadMore(pager: Int) {
        if (!skipLoad) {
            if (this.hasMore) {
                ++pageNo
                requestBills()
                mSearchListView.setState(BasePageListView.ListState.STATE_LOADING)
            } else {
                mSearchListView.setState(BasePageListView.ListState.STATE_FINISH)
            }
        }
        // skipLoad is cleared after every load-more call.
        skipLoad = false
    }

    /**
     * 横线日期列表适配器
     *
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<HjdBillDataModel>(context) {
        /**
         * Type 0 is returned only for a row whose day differs from the row before it, and type 1
         * covers every other case.
         */
        private var itemViewType: Int = 0
        private val headerViewType: Int

        init {
            ArrayList<HjdBillDataModel>()
            headerViewType = 1
        }

        override fun getItemLayoutId(pos: Int): Int {
            return R.layout.item_wallet_list
        }

        /**
         * Reuses the ViewHolder kept in the recycled view's tag, so view lookups happen once per
         * row view.
         */
        override fun getItemView(pos: Int, view: View, parent: ViewGroup): View {
            var mViewHolder: ViewHolder? = null
            if (view.tag != null) {
                mViewHolder = view.tag as ViewHolder
            }
            if (mViewHolder == null) {
                mViewHolder = ViewHolder(view)
                view.tag = mViewHolder
            }
            if (itemAt(pos) != null) {
                val resp = itemAt(pos) as HjdBillDataModel
                if (resp != null) {
                    val createStamp = resp.createStamp
                    if (createStamp != null) {
                        val data = createStamp.substring(0, 10)
                        // A row shows the date title only when its day differs from the previous
                        // row's day, which groups rows under one title per day.
                        if (pos > 0) {
                            if (itemAt(pos - 1) != null) {
                                val createStampTmp = (itemAt(pos - 1) as HjdBillDataModel).createStamp
                                if (createStampTmp != null) {
                                    val dataTmp = createStampTmp.substring(0, 10)
                                    if (dataTmp == data) {
                                        mViewHolder.dateTitleLayout.visibility = View.GONE
                                    } else {
                                        mViewHolder.dateTitleLayout.visibility = View.VISIBLE
                                        mViewHolder.dataText.text = data
                                    }
                                }
                            }
                        } else if (itemAt(0) != null) {
                            val respTmp = itemAt(0) as HjdBillDataModel
                            mViewHolder.dateTitleLayout.visibility = View.VISIBLE
                            if (!respTmp.createStamp.isNullOrEmpty()) {
                                mViewHolder.dataText.text = respTmp.createStamp!!.substring(0, 10)
                            } else {
                                mViewHolder.dataText.text = ""
                            }
                        }
                    }

                    //数据处理
                    mViewHolder.icon.setImageResource(R.drawable.default_icon)

                    if (!resp.billTranName.isNullOrEmpty()) {
                        mViewHolder.severName.text = resp.billTranName
                    } else {
                        mViewHolder.severName.text = ""
                    }

                    if (resp.billNote.isNullOrEmpty()) {
                        mViewHolder.severSource.text = ""
                        mViewHolder.severSource.visibility = View.GONE
                    } else {
                        mViewHolder.severSource.text = resp.billNote
                        mViewHolder.severSource.visibility = View.VISIBLE
                    }

                    var money: String = if (resp.amount.isNullOrEmpty()) "0" else resp.amount!!
                    mViewHolder.moneyText.text = money

                    //有详情时显示箭头并可点击
                    if (resp.detailFlag == "1") {
                        mViewHolder.rightArrow.visibility = View.VISIBLE
                        mViewHolder.contentLayout.isEnabled = true
                    } else {
                        mViewHolder.rightArrow.visibility = View.INVISIBLE
                        mViewHolder.contentLayout.isEnabled = false
                    }

                    if (!resp.createStamp.isNullOrEmpty()) {
                        mViewHolder.dateText.text = resp.createStamp
                    } else {
                        mViewHolder.dateText.text = ""
                    }

                    // The click sends the row's tranNo and tranType with the stored group and shop
                    // ids, and the result arrives in onEquityOrderLoaded.
                    mViewHolder.contentLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (resp != null) {
                                val groupId = PreferenceStore.getInt("groupID").toString()
                                val shopId = PreferenceStore.getString("shopId")

                                presenter.queryOrderDetailByEquity(groupId, shopId, resp.tranNo, resp.tranType.toString())
                            }
                        }
                    })
                }
            }

            return view
        }

        /**
         * Each lookup uses !!, so a layout missing any of these ids fails as soon as the holder is
         * created.
         */
        private inner class ViewHolder constructor(view: View) {
            val dataText: TextView
            val icon: ImageView
            val severName: TextView
            val severSource: TextView
            val moneyText: TextView
            val dateText: TextView
            val rightArrow: ImageView
            val contentLayout: RelativeLayout
            val dateTitleLayout: RelativeLayout

            init {
                dataText = view.findViewById<TextView>(R.id.mDataTv)!!
                icon = view.findViewById<ImageView>(R.id.mIV)!!
                severName = view.findViewById<TextView>(R.id.mSeverName)!!
                severSource = view.findViewById<TextView>(R.id.mSeverSource)!!
                moneyText = view.findViewById<TextView>(R.id.mMoney)!!
                dateText = view.findViewById<TextView>(R.id.mData)!!
                rightArrow = view.findViewById<ImageView>(R.id.mRightIV)!!
                contentLayout = view.findViewById<RelativeLayout>(R.id.mContent)!!
                dateTitleLayout = view.findViewById<RelativeLayout>(R.id.mDateTitleLL)!!
            }
        }

        /**
         * Only adds to the data, so the caller has to call notifyDataSetChanged for the new rows
         * to appear.
         */
        fun appendBills(tmp: List<HjdBillDataModel>) {
            datas.addAll(tmp)
        }

        /**
         * Position 0, a row on the same day as the one before it, and any missing stamp or
         * exception all return headerViewType. Only two present stamps with different days return
         * itemViewType.
         */
        override fun getItemViewType(position: Int): Int {
            try {
                val history = itemAt(position) as HjdBillDataModel
                if (history != null) {
                    val createStamp = history.createStamp
                    if (createStamp != null) {
                        val data = createStamp.substring(0, 10)
                        if (position <= 0) {
                            return headerViewType
                        }
                        if (itemAt(position - 1) != null) {
                            val createStampTmp = (itemAt(position - 1) as HjdBillDataModel).createStamp
                            if (createStampTmp != null) {
                                val dataTmp = createStampTmp.substring(0, 10)
                                if (dataTmp == data) {
                                    return headerViewType
                                }else{
                                    return itemViewType
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return headerViewType
        }

    }

    /**
     * Fills the header with two lines of spaces as wide as the screen minus padding. A width of
     * 1080, no padding and a space width of 10 give 108 spaces per line. The header spans full
     * width before any date is set.
     */
    fun padFloatingView(view: TextView) {
        var paddingTmp = ""
        val p = view.paint
        val windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = windowManager.defaultDisplay.width
        val count = ((width - view.paddingLeft - view.paddingRight) / p.measureText(" ")).toInt()
        for (i in 0 until count) {
            paddingTmp += " "
        }
        paddingTmp += "\n"
        for (i in 0 until count) {
            paddingTmp += " "
        }
        view.text = paddingTmp
    }

    //设置悬浮布局
    fun setFloatingText(view: TextView, data: String) {
        var paddingTmp = ""
        val p = view.paint
        val listView = mSearchListView
        val width = listView.measuredWidth
        val count =
            ((width - view.paddingLeft - view.paddingRight - p.measureText(data)) / p.measureText(" ")).toInt()
        paddingTmp += "$data"
        for (i in 0 until count) {
            paddingTmp += " "
        }

        view.text = paddingTmp
    }

    override fun onBillListLoaded(response: QueryBillListForShopResponse) {
        if (adapter != null) {
            val page = response.page
            if (page != null) {
                // All three page fields must be present to update hasMore. Non-numeric values make
                // parseLong throw.
                if (!page.pageNo.isNullOrEmpty() && !page.pageSize.isNullOrEmpty() && !page.totalSize.isNullOrEmpty()) {
                    // This local pageNo is the server's page number and is only in scope in this
                    // block. The page-1 check below reads the fragment's own pageNo field.
                    val pageNo = java.lang.Long.parseLong(page.pageNo!!)
                    val pageSize = java.lang.Long.parseLong(page.pageSize!!)
                    val totalSize = java.lang.Long.parseLong(page.totalSize!!)
                    // More pages remain while the pages received so far cover fewer records than
                    // the total. Page 1 of size 10 with a total of 25 gives true, and page 2 of
                    // size 10 with a total of 20 gives false.
                    hasMore = pageNo * pageSize < totalSize
                    // A total of zero clears the rows left from an earlier query, such as after
                    // picking a day with no bills.
                    if (totalSize == 0L) {
                        adapter!!.datas.clear()
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
            val records = response.detailRecords
            if (records != null) {
                if (records.size > 0) {
                    // The first page replaces the adapter's data, and later pages are appended
                    // after the list leaves the loading state.
                    if (pageNo == 1L) {
                        adapter!!.datas = records
                        adapter!!.notifyDataSetChanged()
                    } else {
                        mSearchListView.setState(BasePageListView.ListState.STATE_IDLE)
                        adapter!!.appendBills(records)
                        adapter!!.notifyDataSetChanged()
                    }
                } else {
                    mSearchListView.setState(BasePageListView.ListState.STATE_FINISH)
                }
            } else {
                mSearchListView.setState(BasePageListView.ListState.STATE_FINISH)
            }

            // The header is hidden only when the list is empty and no day is picked. Once a date
            // is set, it stays visible so the picker can still be reopened.
            if (adapter!!.datas.size == 0 && searchDate.isNullOrEmpty()) {
                mFloatingTV.visibility = View.GONE
            } else {
                mFloatingTV.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Navigation happens only when the detail data, deliverStatus and orderTransformStatus are all
     * present and non-empty. Otherwise the tap does nothing.
     */
    override fun onEquityOrderLoaded(response: QueryOrderDetailByEquityResponse) {
        //跳转流程
        val orderLst = response.data
        if(orderLst == null)return
        val deliverStatus = orderLst!!.deliverStatus
        if(deliverStatus == null || deliverStatus.length == 0) return
        val orderTransformStatus = orderLst!!.orderTransformStatus
        if(orderTransformStatus == null || orderTransformStatus.length == 0) return
        var status = deliverStatus
        var type = orderTransformStatus

        val sourceType = resolveOrderType(status, type)

        // Passes the whole detail object as a serializable extra, together with the source code
        // from resolveOrderType and a fixed "from" marker.
        ARouter.getInstance().build("/hualalapay_order/order_detail").withSerializable("order_detail", response.data)
                .withInt("source", sourceType)
                .withString("from","chargement")
                .navigation()

    }

    /**
     * Checks the branches in order and the first match wins. With deliverStatus "2" and
     * orderTransformStatus "2", the result is 11, not 14. With deliverStatus "4" and
     * orderTransformStatus "10", the fifth branch gives 13 before the "4" branch is reached. With
     * deliverStatus "4" and orderTransformStatus "5", the result is 15. Nulls or any other pair
     * give 16.
     */
    fun resolveOrderType(deliverStatusTmp:String?,orderTransformStatusTmp:String?):Int{
        if (deliverStatusTmp == "0" && (orderTransformStatusTmp == "0" || orderTransformStatusTmp == "1" || orderTransformStatusTmp == "4")) {
            return 9
        } else if (deliverStatusTmp == "1" && (orderTransformStatusTmp == "0" || orderTransformStatusTmp == "1" || orderTransformStatusTmp == "4")) {
            return 10
        } else if (deliverStatusTmp == "2") {
            return 11
        } else if (deliverStatusTmp == "3") {
            return 12
        } else if ((deliverStatusTmp == "5" || deliverStatusTmp == "6" || deliverStatusTmp == "7" || deliverStatusTmp == "9" || orderTransformStatusTmp == "10") && orderTransformStatusTmp != "2" && orderTransformStatusTmp != "9") {
            return 13
        } else if (orderTransformStatusTmp == "2" || orderTransformStatusTmp == "9") {
            return 14
        } else if (deliverStatusTmp == "4" && (orderTransformStatusTmp == "4" || orderTransformStatusTmp == "5" || orderTransformStatusTmp == "7")) {
            return 15
        } else {
            return 16
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
