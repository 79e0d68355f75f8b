/*
 * Shows a paged list of sent SMS records filtered by a date range and a service feature. onCreate
 * builds a default filter and the list, then loadSmsList asks the presenter for business data;
 * showSmsBusiness stores it and requests one page of SMS data, which showSmsData puts into the
 * adapter. The filter screen, opened for request 1013, returns a new filter that resets paging and
 * reloads. The fields filterList, pageNo, hasMoreData and businessResponse hold the state shared
 * between these callbacks and the row binding.
 */
package com.pelvatix.shop.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringStaticDataList
import com.pelvatix.shop.data.protocol.response.QuerySMSDataResponse
import com.pelvatix.shop.data.protocol.response.QuerySmsBusinessResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.SmsPresenter
import com.pelvatix.shop.presenter.view.ShopSmsView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.DateFormatUtil
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_send_static_list.*
import java.util.Calendar

@Route(path = "/hualalapay_shop/send_static_list")
class SendStaticListActivity : BaseMvpActivity<SmsPresenter>(), ShopSmsView, XListView.XListViewListener {
    /**
     * Current filter, null only until setupViews builds the default; it is passed to and from the
     * filter screen as a Serializable extra under the same key.
     */
    private var filterList: FilteringStaticDataList? = null

    private var adapter: SmsListAdapter? = null

    /**
     * Set by showSmsData from the response paging info and read by onLoadMore to decide whether to
     * request another page.
     */
    private var hasMoreData = false

    /**
     * Latest business response; the adapter reads its feature list to name each row, so rows show
     * an empty name until it arrives.
     */
    private var businessResponse: QuerySmsBusinessResponse? = null


    /**
     * One-based page sent with each data query; showSmsData replaces the list when it is 1 and
     * appends otherwise, so every reload must reset it first.
     */
    private var pageNo = 1
    private var pageSize = 10


    /**
     * setView must run after injection so the presenter's results reach showSmsBusiness and
     * showSmsData.
     */
    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        mPresenter.setView(this)
    }

    /**
     * Gives the inner adapter access to the stored business response.
     */
    fun initActivityComponent(): QuerySmsBusinessResponse? {
        return businessResponse
    }

    private fun setupViews() {
        // The default filter uses CommonUtils month-boundary and minute values for the current
        // time, an empty feature list and selected index 0.
        if (null == filterList) {
            val serviceFeatureList = ArrayList<QuerySmsBusinessResponse.SMSServiceFeature>()
            //默认选中第一个
            val selectServiceFeatureList = ArrayList<Int>()
            selectServiceFeatureList.add(0)
            filterList = FilteringStaticDataList(CommonUtils.formatMonthBoundary(Calendar.getInstance(), 0, 0), CommonUtils.formatMonthBoundary(Calendar.getInstance(), 0, 1),
                    CommonUtils.getMonthOffsetMinuteStart(0), CommonUtils.getCurrentMinuteEnd(), serviceFeatureList, selectServiceFeatureList)
        }

        var startTime = filterList?.displayStartTime
        if (!startTime.isNullOrEmpty()) {
            // For a value that starts with a four-digit year followed by dash-separated month and
            // day, swapping dashes for slashes and taking characters 5 to 9 leaves only "MM/dd"; a
            // value without a dash is shown unchanged.
            if (startTime!!.contains("-")) {
                startTime = startTime.replace("-", "/").substring(5, 10)
            }
        }
        var endTime = filterList?.displayEndTime
        if (!endTime.isNullOrEmpty()) {
            if (endTime!!.contains("-")) {
                endTime = endTime.replace("-", "/").substring(5, 10)
            }
        }
        mTimeTv.text = "$startTime-$endTime"
        mFilterLL.setOnClickListener {
            if (null == filterList) {
                val serviceFeatureList = ArrayList<QuerySmsBusinessResponse.SMSServiceFeature>()
                //默认选中第一个
                val selectServiceFeatureList = ArrayList<Int>()
                selectServiceFeatureList.add(0)
                filterList = FilteringStaticDataList(CommonUtils.formatMonthBoundary(Calendar.getInstance(), 0, 0), CommonUtils.formatMonthBoundary(Calendar.getInstance(), 0, 1),
                        CommonUtils.getMonthOffsetMinuteStart(0), CommonUtils.getCurrentMinuteEnd(), serviceFeatureList, selectServiceFeatureList)

            }

            val intent = Intent(this@SendStaticListActivity, FilteringMessageStaticActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("filtering_message_static_list", filterList)
            intent.putExtras(bundle)
            // Request code 1013 is the only one onActivityResult handles.
            startActivityForResult(intent, 1013)
        }


        // The empty view mEmptyLL is shown by the list while the adapter has no items.
        adapter = SmsListAdapter(this)
        listView.setAdapter(adapter)
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        listView.setPullLoadEnable(true)
        listView.setEmptyView(mEmptyLL)


    }

    /**
     * Every load starts with the business query; the data query is sent only from showSmsBusiness,
     * so each page costs two requests in that order.
     */
    private fun loadSmsList() {
        val groupID = PreferenceStore.getInt("groupID")
        mPresenter.querySmsBusiness(groupID.toString())
    }

    /**
     * Only request 1013 with a non-null filter extra is handled; the result code is not checked,
     * so returning without an extra leaves the filter unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1013) {
            if (data != null) {
                val f = data.getSerializableExtra("filtering_message_static_list")
                if (f != null) {
                    filterList = f as FilteringStaticDataList
                    var startTime = filterList?.displayStartTime
                    if (!startTime.isNullOrEmpty()) {
                        if (startTime!!.contains("-")) {
                            startTime = startTime.replace("-", "/").substring(5, 10)
                        }
                    }
                    var endTime = filterList?.displayEndTime
                    if (!endTime.isNullOrEmpty()) {
                        if (endTime!!.contains("-")) {
                            endTime = endTime.replace("-", "/").substring(5, 10)
                        }
                    }
                    mTimeTv.text = "$startTime-$endTime"

                    // Clearing the rows and resetting pageNo before loading makes the next
                    // showSmsData replace the list instead of appending to the old filter's rows.
                    adapter?.items?.clear()
                    adapter?.notifyDataSetChanged()
                    pageNo = 1
                    loadSmsList()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews touches its synthetic views, and setupViews
        // must run before loadSmsList so filterList exists when showSmsBusiness derives the query
        // dates.
        setContentView(R.layout.activity_send_static_list)
        setupViews()
        loadSmsList()
    }

    override fun onRefresh() {
        pageNo = 1
        loadSmsList()
        // The refresh indicator is stopped right after the request is sent, not when the data
        // arrives.
        listView?.stopRefresh()
    }

    override fun onLoadMore(footerView: XListViewFooter?) {
        // The page number only advances while hasMoreData is true; otherwise the footer shows that
        // nothing more is available.
        if (hasMoreData) {
            pageNo++
            loadSmsList()
        } else footerView?.showNoMore()
        // The footer spinner is stopped after a fixed one-second delay, whether or not a request
        // was sent.
        val handler = Handler()
        handler.postDelayed({ listView?.stopLoadMore() }, 1000)
    }

    override fun showSmsBusiness(response: QuerySmsBusinessResponse) {
        businessResponse = response
        val groupID = PreferenceStore.getInt("groupID")
        // Removing dashes and keeping the first eight characters turns a year-month-day value into
        // the compact "yyyyMMdd" form.
        val startDate = filterList?.displayStartTime?.replace("-", "")?.substring(0, 8)
        val endDate = filterList?.displayEndTime?.replace("-", "")?.substring(0, 8)
        var serviceFeatType:String? = null
        // The feature type is sent only when both lists are non-empty; the first selected index
        // picks the entry from type, so the default filter, with its empty type list, sends null.
        if (filterList?.selectType?.size ?: 0 > 0 && filterList?.type?.size ?: 0 > 0) {
            val selectType: Int = filterList?.selectType!!.get(0)
            serviceFeatType = filterList?.type?.get(selectType)?.serviceFeatureType
        }
        mPresenter.querySmsData(startDate, endDate, groupID.toString(), serviceFeatType, pageNo.toString(), pageSize.toString())
    }

    override fun showSmsData(response: QuerySMSDataResponse) {
        if (null != adapter) {
            if (response.page != null) {
                if (!response.page.pageNo.isNullOrEmpty()
                        && !response.page.pageSize.isNullOrEmpty()
                        && !response.page.totalSize.isNullOrEmpty()) {
                    val currentPage = response.page.pageNo!!.toLong()
                    val size = response.page.pageSize!!.toLong()
                    val totalSize = response.page.totalSize!!.toLong()
                    // Example: with page 2, size 10 and total 25, 20 < 25 gives true; with page 3,
                    // 30 < 25 gives false. If any paging field is missing, the previous value is
                    // kept.
                    hasMoreData = currentPage * size < totalSize
                    // A zero total clears the list, since the item block below does nothing for an
                    // empty list.
                    if (totalSize == 0L) {
                        adapter!!.items.clear()
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
            if (response.smsDataInfoList != null && response.smsDataInfoList.size > 0) {
                // This uses the activity's pageNo rather than the page number in the response.
                if (pageNo == 1) {
                    adapter!!.setItems(response.smsDataInfoList)
                    adapter!!.notifyDataSetChanged()
                } else {
                    adapter!!.addItems(response.smsDataInfoList)
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * An inner class, so row binding can read the activity's business response through
     * initActivityComponent.
     */
    inner class SmsListAdapter(context: Context) : PagerListAdapter<QuerySMSDataResponse.SMSDataInfo>(context) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_send_static_list
        }

        @SuppressLint("SetTextI18n")
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            // Reuses the holder stored in the row's tag, creating and storing one the first time a
            // row view is bound.
            var holder: ViewHolder? = if (convertView.tag != null) convertView.tag as ViewHolder else null
            if (null == holder) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            try {
                if (null != this.getItem(position)) {
                    val item = this.getItem(position) as QuerySMSDataResponse.SMSDataInfo

                    val smsType = item.bussinessType
                    var name: String? = null
                    // the last matching feature gives the name
                    initActivityComponent()?.serviceFeatureList?.forEach {
                        if (smsType == it.serviceFeatureType) {
                            name = it.serviceFeatureName
                        }
                    }

                    if (!name.isNullOrEmpty()) {
                        holder.accountView.text = name
                    } else {
                        holder.accountView.text = ""
                    }

                    if (!item.toMobile.isNullOrEmpty()) {
                        holder.phoneView.text = item.toMobile
                    } else {
                        holder.phoneView.text = ""
                    }

                    val sedTime = item.sedTime
                    if (null != sedTime) {
                        if (!sedTime.isNullOrEmpty()) {
                            // The send time string is parsed as a Long and formatted as month/day
                            // hour:minute.
                            holder.timeView.text = DateFormatUtil.format(
                                    sedTime.toLong(), "MM/dd HH:mm")
                        } else {
                            holder.timeView.text = ""
                        }
                    }
                    if (null != item.messageStatus) {
                        // Any status code outside the listed ones shows the unknown label.
                        // Example: code "20" with buckleNumber 1 gives "发送成功(1)".
                        var status = "未知"
                        if ("15" == item.messageStatus) {
                            status = "创建失败"
                        } else if ("10" == item.messageStatus) {
                            status = "创建成功"
                        } else if ("20" == item.messageStatus) {
                            status = "发送成功"
                        } else if ("25" == item.messageStatus) {
                            status = "发送失败"
                        } else if ("30" == item.messageStatus) {
                            status = "接受成功"
                        } else if ("35" == item.messageStatus) {
                            status = "接受失败"
                        }
                        holder.statusView.text = status + "(" + item.buckleNumber + ")"
                    }
                }
            } catch (e: Exception) {
                // Any error while binding is printed and the row is returned with whatever text
                // had already been set.
                e.printStackTrace()
            }

            return convertView
        }

        /**
         * Appends without notifying; showSmsData calls notifyDataSetChanged afterwards.
         */
        fun addItems(list: List<QuerySMSDataResponse.SMSDataInfo>){
            items.addAll(list)
        }
    }

    /**
     * Holds the four text views of one row so they are looked up once per row view.
     */
    private class ViewHolder(view: View) {

        val accountView: TextView = view.findViewById<View>(R.id.mAccount) as TextView
        val statusView: TextView = view.findViewById<View>(R.id.mStatus) as TextView
        val timeView: TextView = view.findViewById<View>(R.id.mTime) as TextView
        val phoneView: TextView = view.findViewById<View>(R.id.mPhone) as TextView
    }
}
