/*
 * Shows delivery fee and order statistics per delivery platform for a chosen date range: a summary
 * block plus a list with one row per platform. Four radio buttons pick the range (yesterday, last
 * 7 days, last 30 days, or a custom range). fetchData turns queryType, or startTime/endTime for a
 * custom range, into yyyyMMddHHmmss bounds and asks the presenter to load. The presenter answers
 * through onDataStatisticLoaded, which fills the summary views and the SearchAdapter. A custom
 * range goes out to a calendar route, and its result comes back through the "tag_data_delivery"
 * event handled in eventTag.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.util.ImageLoader
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus as RxEventBus
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.DeliveryStaticResponse
import com.pelvatix.order.data.protocol.response.PlatformDataStatisticResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.view.DataStatisticView
import com.pelvatix.order.presenter.PlatformStatisticPresenter
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_delivery_data_static.*
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class DeliveryDataStaticFragment : BaseMvpFragment<PlatformStatisticPresenter>(), DataStatisticView, XListView.XListViewListener {

    /**
     * Set only at the end of onViewCreated, so setUserVisibleHint does not fetch before the views
     * and adapter exist.
     */
    private var isViewInit: Boolean = false
    /**
     * Kept so onDestroy can unsubscribe the same subscription under the same key.
     */
    private var mTagSubject: PublishSubject<Event>? = null
    private var mAdapter: SearchAdapter? = null
    var queryType = 0 //查询条件类型 0-昨天， 1-近7天， 2-近30天，3-自定义
    /**
     * Read only by onLoadMore to choose between loading another page and collapsing the footer.
     */
    private var isHasNext: Boolean = false
    /**
     * Custom range bounds in yyyyMMddHHmmss form, filled by eventTag. While either one is empty,
     * fetchData sends no request for queryType 3.
     */
    var startTime = ""
    var endTime = ""
    /**
     * Reset to 1 on refresh and whenever the fragment becomes visible, and incremented by
     * onLoadMore.
     */
    var pageNumber = 1L

    /**
     * Parsed from the "platform_info" preference in onViewCreated. When it is non-null, list rows
     * take their icons from its logo URLs instead of the fixed code-to-drawable table.
     */
    var thirdPlatformInfo: QueryThirdPlatformCodeInfoRes? = null
        private set

    private fun initView() {
        // context!! relies on initView being called from onViewCreated, while the fragment is
        // attached.
        mAdapter = SearchAdapter(context!!)

        mSearchListView.adapter = mAdapter

        // The empty view takes the list's place whenever the adapter has no rows.
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this@DeliveryDataStaticFragment)

        mSearchListView.setPullLoadEnable(true)

        mSearchListView.emptyView = mEmptyLL

        // Each checked listener sets the background of all four buttons, not only its own, so the
        // segmented look stays consistent. It then stores the range type and reloads immediately.
        mYesterday.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_left)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
                queryType = 0
                fetchData()
            }

        }
        mSevenDay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_selected_left_three)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_selected_middle_four)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
                queryType = 1
                fetchData()
            }
        }
        mMonth.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_left_two)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_selected_middle_four)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_right_three)
                queryType = 2
                fetchData()
            }
        }
        // Checking the custom button only restyles it. It does not set queryType or fetch, because
        // no range has been chosen yet.
        mUserDefined.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mYesterday.setBackgroundResource(R.drawable.radio_data_static_check_normal_left)
                mSevenDay.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_left)
                mMonth.setBackgroundResource(R.drawable.radio_data_static_check_normal_middle_right)
                mUserDefined.setBackgroundResource(R.drawable.radio_data_static_check_normal_right)
            }
        }
        // The click handler, not the check listener, switches to type 3 and opens the calendar
        // screen. The "page" extra names this fragment, and the chosen range comes back through
        // the event handled in eventTag.
        mUserDefined.setOnClickListener {
            queryType = 3
            ARouter.getInstance().build("/pelvatix_rider_provider/calendar").withString("page", "DeliveryDataStaticFragment").navigation()

        }

    }

    /**
     * Reads group, shop, device, employee and shop-info values from preferences on every call, so
     * a reload always uses the current stored values. The shop list always holds exactly the one
     * stored shopId.
     */
    private fun fetchData() {
        val groupIds = PreferenceStore.getInt("groupID")
        val shopIds = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val userInfo = PreferenceStore.getString("employee")
        val merchantInfo = PreferenceStore.getString("shopInfo")

        var shopList: ArrayList<String> = arrayListOf()
        shopList.add(shopIds)

        // Each branch passes a fresh Calendar, because formatYear moves its argument in place. For
        // type 0, the offset -1 with time 1 gives yesterday at 00:00, and -1 with time 0 gives
        // yesterday at 23:59. Type 1 spans six days back through today, 7 days inclusive. Type 2
        // spans 29 days back through today, 30 days.
        if (queryType == 0) {
            val startDate = formatYear(Calendar.getInstance(), -1, 1)
            val endDate = formatYear(Calendar.getInstance(), -1, 0)
            presenter.loadPlatformStatistic(groupIds.toString(), shopIds, deviceInfo, userInfo, merchantInfo, shopList, startDate, endDate)
        } else if (queryType == 1) {
            val startDate = formatYear(Calendar.getInstance(), -6, 1)
            val endDate = formatYear(Calendar.getInstance(), 0, 0)
            presenter.loadPlatformStatistic(groupIds.toString(), shopIds, deviceInfo, userInfo, merchantInfo, shopList, startDate, endDate)
        } else if (queryType == 2) {
            val startDate = formatYear(Calendar.getInstance(), -29, 1)
            val endDate = formatYear(Calendar.getInstance(), 0, 0)
            presenter.loadPlatformStatistic(groupIds.toString(), shopIds, deviceInfo, userInfo, merchantInfo, shopList, startDate, endDate)
        } else {
            // For a custom range, both bounds must already be set by eventTag. Otherwise nothing
            // is requested and the list keeps its current rows.
            if ("" != startTime && "" != endTime) {
                presenter.loadPlatformStatistic(groupIds.toString(), shopIds, deviceInfo, userInfo, merchantInfo, shopList, startTime, endTime)

            }
        }

    }

    /**
     * 获取时间
     */
    fun formatYear(date: Calendar, type: Int, time: Int): String {
        // Moves the given calendar by `type` days. Negative values go back, and month and year
        // boundaries are handled by Calendar.
        date.add(Calendar.DAY_OF_YEAR, type)
        val sysDateStart = Calendar.getInstance()

        // The indexed assignment calls set(year, month, day, hour, minute). time 0 yields the day
        // at 23:59 and any other value yields it at 00:00, and both are formatted as
        // yyyyMMddHHmmss.
        if (time == 0) {
            sysDateStart[date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH], 23] = 59

        } else {
            sysDateStart[date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH], 0] = 0
        }
        val format = SimpleDateFormat("yyyyMMddHHmmss")
        return format.format(sysDateStart.time)
    }

    inner class SearchAdapter constructor(context: Context) : PagerListAdapter<DeliveryStaticResponse>(context) {


        /**
         * Reuses the ViewHolder stored in the recycled view's tag, and builds and attaches one
         * only for a freshly inflated row.
         */
        override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {
            var vh: ViewHolder? = null
            if (view.tag != null) {
                vh = view.tag as ViewHolder
            }
            if (vh == null) {
                vh = ViewHolder(view)
                view.tag = vh
            }

            if (getItem(position) != null) {
                val payFees = getItem(position) as DeliveryStaticResponse
                // With platform info loaded, scans its model list for entries whose platformCode
                // matches this row. A later match with a non-empty bindLogoUrl overrides an
                // earlier one. With no match, icon stays empty, and the default drawable goes to
                // ImageLoader as its fourth argument.
                if (this@DeliveryDataStaticFragment.thirdPlatformInfo != null) {
                    var icon = ""
                    val platformModelList = thirdPlatformInfo?.thirdPlatformModelList
                    if (platformModelList != null) {
                        platformModelList.forEach {
                            if (it.platformCode == payFees.platformCode) {
                                if (!it.bindLogoUrl.isNullOrEmpty()) {
                                    icon = it.bindLogoUrl!!
                                }
                            }
                        }
                    }
                    ImageLoader.loadImage(this@DeliveryDataStaticFragment.context!!, icon, vh.mExpressIcon, R.drawable.ic_delivery_zidingyi_selected)

                } else {
                    if (!payFees.platformCode.isNullOrEmpty()) {
                        // Without platform info, a fixed table maps known platform codes to
                        // bundled drawables. An unknown code, "-1", or an empty or null code all
                        // end up with the same default drawable.
                        when (payFees.platformCode) {
                            "101" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.icon_dianwoda) //点我达
                            }
                            "1" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.icon_meit) //美团
                            }
                            "29" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.icon_meituanpaotui) //美团跑腿
                            }
                            "102" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.icon_paotui) //跑腿
                            }
                            "120" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.icon_jiguangsuda) //极光
                            }
                            "5" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.icon_shunfeng) //顺丰
                            }
                            "4" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.icon_dadaqishi) //达达骑士
                            }
                            "9" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.icon_shansong) //闪送
                            }
                            "24" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.icon_fengniaojipei) //蜂鸟及配
                            }
                            "108" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.fengniao_zhongbao) //蜂鸟众包
                            }
                            "2" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.icon_fengniao) //蜂鸟
                            }
                            "121" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.anxunjipei) //安迅及配
                            }
                            "122" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.aipaotui) //爱跑腿
                            }
                            "6" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.kuaipaozhe) //快跑者
                            }
                            "-1" -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.ic_delivery_zidingyi_selected)//自定义配送
                            }
                            else -> {
                                vh.mExpressIcon?.setImageResource(R.drawable.ic_delivery_zidingyi_selected)//自定义配送
                            }
                        }

                    } else {
                        vh.mExpressIcon?.setImageResource(R.drawable.ic_delivery_zidingyi_selected)//自定义配送
                    }
                }

                vh.mExpressTv?.text = payFees.platformName.orEmpty()
                vh.mPercentage?.text = payFees.percentage.orEmpty()
                vh.mDeliveryPrice?.text = payFees.deliveryPrice.orEmpty()
                vh.mAveragePrice?.text = payFees.averagePrice.orEmpty()
                vh.mOrderNum?.text = payFees.orderNum.orEmpty()
                // process is parsed with toInt, so it must be a whole-number string such as "25".
                // A decimal like "25.5" would throw NumberFormatException. Missing or empty values
                // show an empty bar.
                if (!payFees.process.isNullOrEmpty()) {
                    vh.mProgress?.progress = payFees.process!!.toInt()
                } else {
                    vh.mProgress?.progress = "0".toInt()
                }
                vh.mItemLL?.setOnClickListener { }

            }

            return view
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_delivery_static_list
        }

        /**
         * Looks up each child view once per inflated row, so later bindings skip findViewById.
         */
        private inner class ViewHolder constructor(
                convertView: View
        ) {

            val mExpressIcon: ImageView = convertView.findViewById<View>(R.id.mExpressIcon) as ImageView
            val mExpressTv: TextView = convertView.findViewById<View>(R.id.mExpressTv) as TextView
            val mPercentage: TextView = convertView.findViewById<View>(R.id.mPercentage) as TextView
            val mDeliveryPrice: TextView = convertView.findViewById<View>(R.id.mDeliveryPrice) as TextView
            val mAveragePrice: TextView = convertView.findViewById<View>(R.id.mAveragePrice) as TextView
            val mOrderNum: TextView = convertView.findViewById<View>(R.id.mOrderNum) as TextView
            val mProgress: ProgressBar = convertView.findViewById<View>(R.id.mProgress) as ProgressBar
            val mItemLL: LinearLayout = convertView.findViewById<View>(R.id.mItemLL) as LinearLayout
        }

    }

    override fun initViews() {
        // Injection supplies the presenter. presenter.setView must follow it, and both are needed
        // before fetchData can reach the presenter.
        DaggerOrderComponent.builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build().inject(this)

        presenter.setView(this)


    }

    override fun onDestroy() {
        super.onDestroy()
        mTagSubject?.let {
            // Uses the same key that eventTag subscribed with.
            RxEventBus.getInstance().unsubscribe("tag_data_delivery", it)
        }
    }

    override fun onRefresh() {
        // Empties the list at once, then reloads page 1. The refresh indicator stops right away
        // rather than when the response arrives.
        mAdapter?.data?.clear()
        mAdapter?.notifyDataSetChanged()
        pageNumber = 1L
        fetchData()
        (mSearchListView as CustomDragListView).stopRefresh()
    }


    //tag数据
    private fun eventTag() {
        // The msg is expected as "<startMillis>-<endMillis>". Messages without "-" are ignored,
        // and msg!! throws if it is null. Each part is parsed with toLong as epoch milliseconds
        // and formatted as yyyyMMddHHmmss.
        mTagSubject = RxEventBus.getInstance().subscribeWithLifecycle("tag_data_delivery", this, presenter.lifecycleProvider) { event ->
            if (event.msg!!.contains("-")) {
                val timeArr = event.msg
                val splitArr = timeArr.split("-")
                startTime = splitArr.get(0)
                endTime = splitArr.get(1)
                if (startTime.isNotEmpty()) {
                    val date = Date(startTime.toLong())
                    startTime = SimpleDateFormat("yyyyMMddHHmmss").format(date)
                }
                if (endTime.isNotEmpty()) {
                    val date = Date(endTime.toLong())
                    endTime = SimpleDateFormat("yyyyMMddHHmmss").format(date)
                    // Keeps the yyyyMMdd prefix of the end time and forces the time part to
                    // 235959, so the range includes the whole last day.
                    endTime = endTime.substring(0, 8) + "235959"
                }
                // Sets type 3 here as well, so the reload uses the custom bounds even if the
                // custom button was never clicked in this view.
                queryType = 3
                fetchData()

            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first so the adapter and list exist when a response arrives. eventTag
        // then starts listening for custom ranges.
        initView()
        fetchData()
        eventTag()
        isViewInit = true
        // A malformed platform_info JSON is only logged. thirdPlatformInfo stays null, and rows
        // fall back to the fixed icon table.
        try {
            var platformInfoJson = PreferenceStore.getString("platform_info")
            if (!platformInfoJson.isNullOrEmpty()) {
                thirdPlatformInfo = Gson().fromJson(platformInfoJson, QueryThirdPlatformCodeInfoRes::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Used when the fragment is paged in and out. Every time it becomes visible after the view
        // exists, it reloads from page 1 with the current queryType.
        if (isVisibleToUser && isViewInit) {
            pageNumber = 1L
            fetchData()
        }
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_delivery_data_static, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMore(footer: XListViewFooter?) {

        // With another page available, moves to the next page and reloads. Otherwise the footer
        // collapses.
        if (isHasNext) {
            pageNumber++

            fetchData()

        } else {
            footer?.collapse()
        }

        // In both cases the load-more indicator stops after 1000 ms. The safe call covers a view
        // that has been destroyed by then.
        Handler().postDelayed({
            mSearchListView?.stopLoadMore()
        }, 1000)
    }

    override fun onDataStatisticLoaded(response: PlatformDataStatisticResponse) {
        val hjdStatistic = response.hjdStatistic
        if (hjdStatistic != null) {
            // Values of 1 or more go through formatTwoDecimals, and smaller, empty or null values
            // go through formatMoney. For example, "12.5" takes the first path and "0.12" the
            // second. BigDecimal throws on a non-numeric non-empty string.
            mSumPrice.text = if (hjdStatistic.allDeliverFee != null && hjdStatistic.allDeliverFee.isNotEmpty() && BigDecimal(hjdStatistic.allDeliverFee).compareTo(BigDecimal("1")) >= 0) {
                //这里要考虑小于1的情况，0.12就不能转成整数
                CommonUtils.formatTwoDecimals(hjdStatistic.allDeliverFee)
            } else {
                CommonUtils.formatMoney(hjdStatistic.allDeliverFee)
            }

            // A missing totalCount shows as "0".
            mSumNum.text = (if (hjdStatistic.totalCount != null) {
                hjdStatistic.totalCount.toLong()
            } else {
                0
            }).toString()
            mAveragePrice.text = if (hjdStatistic.avgDeliverFee != null && hjdStatistic.avgDeliverFee.isNotEmpty()
                    && BigDecimal(hjdStatistic.avgDeliverFee).compareTo(BigDecimal("1")) >= 0) {//这里要考虑小于1的情况，0.12就不能转成整数
                CommonUtils.formatTwoDecimals(hjdStatistic.avgDeliverFee)
            } else {
                CommonUtils.formatMoney(hjdStatistic.avgDeliverFee)
            }

            mSumFee.text = if (hjdStatistic.allServiceFee != null && hjdStatistic.allServiceFee.isNotEmpty() && BigDecimal(hjdStatistic.allServiceFee).compareTo(BigDecimal("1")) >= 0) {//这里要考虑小于1的情况，0.12就不能转成整数
                CommonUtils.formatTwoDecimals(hjdStatistic.allServiceFee)
            } else {
                CommonUtils.formatMoney(hjdStatistic.allServiceFee)
            }
        }
        var list = ArrayList<DeliveryStaticResponse>()
        if (response.platformStatisticInfos != null) {
            response.platformStatisticInfos.forEach {
                // countRatio is treated as a fraction and truncated to a whole percent. For
                // example, 0.256 becomes 25.6, then "25" and "25%". A null ratio gives "0" and
                // "0%".
                var percentage = "0%"
                var percentNumber = "0"
                if (it.countRatio != null) {
                    percentNumber = (it.countRatio * 100).toInt().toString()
                    percentage = percentNumber + "%"

                }

                // The arguments are positional, so their order must match the
                // DeliveryStaticResponse constructor. The whole-number percentNumber string is
                // passed last.
                var item = DeliveryStaticResponse(
                        it.platformCode,
                        it.platformName,
                        percentage,
                        it.totalAmount,
                        it.avgFee,
                        it.orderCount,
                        percentNumber
                )
                list.add(item)
            }
        }
        // A response without platform infos still replaces the rows with an empty list, which
        // shows the empty view.
        mAdapter?.setData(list)
        mAdapter?.notifyDataSetChanged()

    }
}
