/*
 * Shows a filter screen for a business trading list and returns the chosen filter to the calling
 * activity. A FilteringBusinessDataList taken from the fragment arguments is the shared state: the
 * time picker, the tag click listeners, the channel callback and the expand toggle all write into
 * it. After each change, refreshCardList rebuilds the date, employee and type cards from it. The
 * confirm button checks the dates and type, then sends the same object back as a result extra
 * before finishing the activity. Channels are fetched once through the presenter, and the answer
 * arrives in onChannelListLoaded, which fills the channel lists and rebuilds the cards.
 */
package com.pelvatix.shop.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.OnActionClickListener
import com.dexafree.materialList.card.action.ViewAction
import com.pelvatix.base.card.ItemCard
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringBusinessDataList
import com.pelvatix.shop.data.protocol.response.QueryChannelResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.QueryChannelPresenter
import com.pelvatix.shop.presenter.view.ChannelCallback
import com.pelvatix.shop.accountdetail.TagFilterCard
import com.pelvatix.shop.accountdetail.TimeRangeCard
import com.umeng.analytics.MobclickAgent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.adapter_trans_type_filter_item.view.*
import kotlinx.android.synthetic.main.fragment_base_btn_material_list_view.*

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Acts as the presenter's ChannelCallback, so a successful channel query reaches
 * onChannelListLoaded. It holds one card list that is cleared and refilled rather than replaced.
 */
class FilteringBusinessTradingListFragment : BaseBtnMaterialListViewMvpFragment<QueryChannelPresenter>(),
        ChannelCallback {

    /**
     * Set to 1 by a tap on the start-time view and to 2 by a tap on the end-time view, before the
     * picker opens; onTimeSelect reads it to decide which bound the picked day fills.
     */
    private var pickerType: Int = 1  //默认设置是 start

    /**
     * Flipped by a tap on mIV; it decides whether getSelectedChannels is refilled with every
     * loaded channel or only the first three.
     */
    private var expandState = 1   //1 代表未展开状态， 2代表展开状态

    private lateinit var mTimePicker: TimePickerView2
    private lateinit var mInflater: LayoutInflater

    /**
     * Filled once in initView and cleared and refilled on every refreshCardList, in the order date
     * card, employee card, type card.
     */
    private val cards = ArrayList<Card>()
    private lateinit var selectDateCardProvider: TimeRangeCard
    private lateinit var chooseEmployeeCommonCardProvider: ItemCard
    private lateinit var mFilterViewAction: ViewAction

    private lateinit var mTypeOnTagClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var mTransTypeList: List<Int>
    private lateinit var mStatusTypeList: List<Int>
    private lateinit var mChannelTypeList: ArrayList<String>
    private lateinit var mTypeTagAdapter: TagAdapter<Int>

    /**
     * Every slot starts null, so the ?. calls on its lists do nothing until initView or
     * setFilterData supplies a real object.
     */
    private var filterData: FilteringBusinessDataList =
            FilteringBusinessDataList(null, null, null, null, null, null, null, null, null, null)
    /**
     * Gets every channel from each onChannelListLoaded call, appended and never cleared;
     * initActivityComponent returns this list.
     */
    private val channels = ArrayList<QueryChannelResponse.SaasChannel>()
    /**
     * Holds the first three loaded channels, or all of them once expanded; getSelectedChannels
     * returns this same list and resetFilter places it into the new filter.
     */
    private val firstChannels = ArrayList<QueryChannelResponse.SaasChannel>()



    override fun initViews() {
        // Builds the shop component and passes this fragment to visit. The presenter has to be
        // available before initView calls requestChannels.
        DaggerShopComponent.builder()
                .baseModule(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        // Registers this fragment as the presenter's view, so the channel result comes back to
        // onChannelListLoaded.
        presenter.setView(this)
    }

    override fun onChannelListLoaded(result: QueryChannelResponse) {
        // A non-null but empty selectChannel list is given index 0. That index matches the "全部"
        // entry, which is added first to filterData.channel below. Both branches append the loaded
        // channels.
        if (filterData.selectChannel != null && filterData.selectChannel!!.size == 0) {
            filterData?.selectChannel?.add(0)
            result.channels?.forEach {
                channels.add(it)
            }
        } else {
            result.channels?.forEach {
                channels.add(it)
            }
        }

        //全部的选项，不是true数据，只是标志
        val tmpChannel = QueryChannelResponse.SaasChannel("全部", "")
        // The placeholder goes in before the real channels, so the real ones sit at index 1 and
        // up. Repeated calls append again, without removing earlier entries.
        filterData?.channel?.add(tmpChannel)
        result.channels?.forEach {
            filterData?.channel?.add(it)
        }

        //展示前3种
        result.channels?.forEachIndexed { index, channel ->
            if (index < 3) {
                // With channels A, B, C, D, only indexes 0 to 2 pass, so firstChannels gains A, B
                // and C.
                firstChannels.add(channel)
            }
        }

        refreshCardList()
    }

    private fun requestChannels() {
        //请求渠道列表
        val groupId = PreferenceStore.getInt("groupID")
        // The stored group id is an Int, but queryChannel takes a String.
        presenter.queryChannel(groupId.toString())
    }

    private fun refreshCardList() {
        // The tag adapters are rebuilt before any card is built, because buildTypeCard reads the
        // mTypeTagAdapter that initTransTypeTags has just replaced.
        initTransTypeTags()
        initStatusTags()
        initChannelTags()
        // Both the local list and the list view's adapter are emptied. Without this, each refresh
        // would stack a second set of the three cards.
        cards.clear()
        mMaterialListView.adapter?.clearAll()
        cards?.add(buildDateCard())
        cards?.add(buildEmployeeCard())
        cards?.add(buildTypeCard(mTypeTagAdapter))  //交易类型
        // The cards are handed to the base fragment's list, and the adapter is then told to redraw
        // so the new subtitles and tag states show.
        addCards(cards)
        mMaterialListView.adapter?.notifyDataSetChanged()
    }
    private fun resetFilter() {
        // Replaces the whole filter. Every constructor slot except the four list arguments becomes
        // null, and one slot receives the current firstChannels list.
        filterData = FilteringBusinessDataList(
                null, null, null, null, ArrayList(), null, null, ArrayList(), firstChannels, ArrayList()
        )
        refreshCardList()
    }

    //选人卡片

    private fun buildEmployeeCard(): Card {
        // A null or empty employee name shows the prompt "请选择员工" instead.
        var res = filterData?.emploayeeName
        if(res == null || res.length == 0){
            res = "请选择员工"
        }
        // The "card_choose_employee" tag is what the action listener checks to open the employee
        // chooser.
        return Card.Builder(BaseApplication.context!!)
                .setTag("card_choose_employee")
                .withProvider(chooseEmployeeCommonCardProvider)
                .setTitle("员工")
                .setTitleResourceColor(R.color.common_black)
                .setSubtitle(res)
                .setSubtitleResourceColor(R.color.text_normal)
                .setLayout(R.layout.card_common_select_employee)
                .addAction(R.id.mItemLl, mFilterViewAction)
                .endConfig().build()
    }
    private fun buildDateCard(): Card {
        var startString = filterData?.displayStartTime

        // A null value also passes this test, because null?.length is not 0; the replace then
        // yields null again. Dashes become slashes, so a stored "yyyy-MM-dd" shows as
        // "yyyy/MM/dd".
        if(startString?.length != 0){
            startString = startString?.replace("-", "/")
        } else {
            startString = filterData?.displayStartTime
        }
        // Null or empty shows as blank. Anything after the first space is dropped, so "yyyy/MM/dd
        // HH:mm:ss" shows as "yyyy/MM/dd".
        if (startString == null || startString.length == 0) {
            startString = ""
        } else if (startString.contains(" ")) {
            startString = startString.split(" ")[0]
        }
        var endString = filterData?.displayEndTime

        if(endString?.length != 0){
            endString = endString?.replace("-", "/")
        } else {
            endString = filterData?.displayEndTime
        }

        // Only null is turned into ""; an empty end string is kept as it is, since it holds no
        // space.
        if (endString == null) {
            endString = ""
        } else if (endString.contains(" ")) {
            endString = endString.split(" ")[0]
        }
        // Both time views share mFilterViewAction, which tells them apart by view id, so it must
        // be assigned before this card is built.
        return Card.Builder(BaseApplication.context!!)
                .withProvider(selectDateCardProvider)
                .setLayout(R.layout.card_account_select_date)
                .setTitle(R.string.tv_select_trading_time)
                .setTitleResourceColor(R.color.text_light_dark)
                .setStartTime(startString)
                .setEndTime(endString)
                .addAction(R.id.mEndTime, mFilterViewAction)
                .addAction(R.id.mStartTime, mFilterViewAction)
                .endConfig().build()
    }
    private fun initTransTypeTags() {
        // The values 1 to 4 are labels only. Clicks store the tag position, 0 to 3, so position 0
        // is "全部".
        mTransTypeList = listOf(1, 2, 3, 4)

        // Every refresh creates a new adapter here, and buildTypeCard passes it to TagFilterCard.
        mTypeTagAdapter = object : TagAdapter<Int>(mTransTypeList) {

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.mPayMethodTv?.setTextColor(Color.parseColor("#333333"))
            }

            // Each tag inflates the shared filter-item layout and maps its value to a fixed label.
            // A value outside 1 to 4 leaves the text as the layout has it.
            override fun getView(layout: FlowLayout?, position: Int, t: Int?): View? {
                val view = mInflater!!.inflate(R.layout.adapter_trans_type_filter_item, layout, false)
                if (t == 1) {
                    view.mPayMethodTv?.text = "全部"
                } else if (t == 2) {
                    view.mPayMethodTv?.text = "堂食"
                } else if (t == 3) {
                    view.mPayMethodTv?.text = "自提"
                } else if (t == 4) {
                    view.mPayMethodTv?.text = "外卖"
                }
                return view
            }

            // Selected tags get the checked background and the accent text colour. unSelected
            // restores the bottom border and the normal text colour.
            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                if (view?.mPayMethodTv != null) {
                    view.mPayMethodTv.setTextColor(Color.parseColor("#FF9B2A"))
                }
            }
        }
    }
    private fun initStatusTags() {
        // The values 1 to 3 map to the labels "全部", "已结账" and "已作废" in getView below.
        mStatusTypeList = listOf(1, 2, 3)

        object : TagAdapter<Int>(mStatusTypeList) {

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.mPayMethodTv?.setTextColor(Color.parseColor("#333333"))
            }

            override fun getView(layout: FlowLayout?, position: Int, t: Int?): View? {
                val view = mInflater!!.inflate(R.layout.adapter_trans_type_filter_item, layout, false)
                if (t == 1) {
                    view.mPayMethodTv?.text = "全部"
                } else if (t == 2) {
                    view.mPayMethodTv?.text = "已结账"
                } else if (t == 3) {
                    view.mPayMethodTv?.text = "已作废"
                }
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                if (view?.mPayMethodTv != null) {
                    view.mPayMethodTv.setTextColor(Color.parseColor("#FF9B2A"))
                }
            }
        }
    }
    private fun initView() {
        arguments?.let {
            // When arguments exist, they must hold a FilteringBusinessDataList under this key. A
            // missing value is null, and the cast to the non-null type throws.
            filterData = it.getSerializable("filtering_business_trading_list") as FilteringBusinessDataList
        }
        mHeaderBar.setTitleText(R.string.tv_filtering_account)
        mHeaderBar.leftView.visibility = View.VISIBLE
        // Must be set before any tag adapter's getView runs, since each one inflates through
        // mInflater with !!.
        mInflater = LayoutInflater.from(context!!)
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // The picker's allowed range runs from six months before today up to today.
        startDate.add(Calendar.MONTH, -6)
        // The callback turns the chosen day into two strings and fills whichever bound pickerType
        // names. The display time and the parsed seconds are written together, so the card and the
        // confirm check agree.
        mTimePicker = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?, position: Int) {
                if (date != null) {
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        val month = calendar.get(Calendar.MONTH)
                        val year = calendar.get(Calendar.YEAR)
                        val day = calendar.get(Calendar.DAY_OF_MONTH)

                                    val montString: String
                                    val daystring: String
                                    // Calendar.MONTH counts from 0, so 1 is added. Month index 2
                                    // becomes "03", and day 7 becomes "07".
                                    if (month + 1 < 10) {
                                        montString = "0" + (month + 1)
                                    } else {
                                        montString = "" + (month + 1)
                                    }
                                    if (day < 10) {
                                        daystring = "0$day"
                                    } else {
                                        daystring = "" + day
                                    }
                        // Two forms of one date: "/" for the card, "-" for displayStartTime,
                        // displayEndTime and the day bounds.
                        val yyyyMMdd = "" + year + "/" + montString + "/" + daystring
                        val dashedDate = "" + year + "-" + montString + "-" + daystring

                        // Updating the card provider and notifying the adapter shows the new text
                        // at once, without rebuilding every card.
                        if (pickerType == 1) {
                            filterData?.displayStartTime = dashedDate
                            // The start bound is the first second of the chosen day, so
                            // "…-dd 00:00:00" is parsed.
                            filterData?.startTime = CommonUtils.parseDateTimeToSeconds(dashedDate + " 00:00:00")
                            selectDateCardProvider.setStartTime(yyyyMMdd)


                            mMaterialListView.adapter?.notifyDataSetChanged()

                        } else if (pickerType == 2) {
                            filterData?.displayEndTime = dashedDate
                            // The end bound is the last second of the chosen day, so that whole
                            // day is included: "…-dd 23:59:59" is parsed.
                            filterData?.endTime = CommonUtils.parseDateTimeToSeconds(dashedDate + " 23:59:59")
                            selectDateCardProvider.setEndTime(yyyyMMdd)
                            mMaterialListView.adapter?.notifyDataSetChanged()
                        }
                                }
                        }
        }).apply {
            // Only the first three of the six column flags are on, matching the callback, which
            // reads only year, month and day.
            setType(booleanArrayOf(true, true, true, false, false, false))
            setRangDate(startDate, selectedDate)
        }.build()

        // Single choice: the type list is cleared and then holds only the tapped position, so
        // confirm's "at least one type" check passes after any tap.
        mTypeOnTagClickListener = TagFlowLayout.OnTagClickListener { view, position, parent ->
            filterData?.type?.clear()
            filterData?.type?.add(position)
            refreshCardList()
            true
        }

        val statusOnTagClickListener = TagFlowLayout.OnTagClickListener { view, position, parent ->
            filterData?.statusIndex?.clear()
            filterData?.statusIndex?.add(position)
            refreshCardList()
            true
        }

        val channelOnTagClickListener = TagFlowLayout.OnTagClickListener { view, position, parent ->
            filterData?.selectChannel?.clear()
            filterData?.selectChannel?.add(position)
            refreshCardList()
            true
        }

        // The providers must exist before buildDateCard and buildEmployeeCard run at the end of
        // this method.
        selectDateCardProvider = TimeRangeCard()
        chooseEmployeeCommonCardProvider = ItemCard(0, 1.0F, true)

        mResetBn.setOnClickListener {
            resetFilter()
        }
        mDetermineBn.setOnClickListener {
            // The checks run in order: start missing, end missing, end before start, then no type.
            // The first failure shows its toast and stops.
            if(filterData?.startTime == null || filterData?.startTime?.length == 0){
                Toast.makeText(requireActivity(), "请选择开始时间", Toast.LENGTH_SHORT).show()
            } else if(filterData?.endTime == null || filterData?.endTime?.length == 0){
                Toast.makeText(requireActivity(), "请选择结束时间", Toast.LENGTH_SHORT).show()
            } else if (filterData?.startTime != null && filterData?.startTime?.length != 0 && filterData?.endTime != null && filterData?.endTime?.length != 0 && filterData?.endTime!!.toLong() < filterData?.startTime!!.toLong()){
                Toast.makeText(this@FilteringBusinessTradingListFragment.requireActivity(), R.string.tv_date_hint, Toast.LENGTH_SHORT).show()
            } else if(filterData?.type == null || filterData?.type?.size == 0){
                Toast.makeText(requireActivity(), "请至少选择一种类型", Toast.LENGTH_SHORT).show()
            } else {
                // Only a filter that passes every check is logged under the "filter" event and
                // returned.
                MobclickAgent.onEvent(context, "filter")
                val listIntent = Intent()
                // The result uses the same key as the incoming arguments, so the caller can read
                // it back the way this fragment reads its arguments.
                listIntent.putExtra("filtering_business_trading_list", filterData)
                activity!!.setResult(Activity.RESULT_OK, listIntent)
                activity!!.finish()
            }

        }
        // One listener serves every card action. It branches on the tapped view id first and then,
        // separately, on the card tag.
        val cardActionListener = ViewAction(BaseApplication.context!!)
        cardActionListener.setListener(OnActionClickListener { view, card ->
            if (view?.id == R.id.mIV) {
                // Expanding refills the selected list with every loaded channel. Collapsing
                // refills it with the first three, so with five channels it toggles between 5 and
                // 3 entries.
                if(expandState == 1) {
                    expandState = 2
                    getSelectedChannels().clear()
                    for (i in initActivityComponent()){
                        getSelectedChannels().add(i)
                    }
                } else {
                    expandState = 1
                    getSelectedChannels().clear()
                    var count = 0
                    for (i in initActivityComponent()){
                        if(count < 3) {
                            getSelectedChannels().add(i)
                        }
                        count = count + 1
                    }
                }
                refreshCardList()
            } else if (view?.id == R.id.mStartTime) {
                // Before opening, the picker is moved to the stored start day when there is one,
                // otherwise to today.
                pickerType = 1

                if (filterData != null) {
                    if (filterData?.displayStartTime != null && filterData?.displayStartTime?.isNotEmpty()!!) {
                        val displayStartTime = filterData?.displayStartTime!!
                        var year: String
                        var month: String
                        var day: String
                        // Either separator is accepted. A single leading zero is stripped from
                        // month and day, and anything after a space is dropped, so "yyyy-03-07
                        // HH:mm:ss" yields month "3" and day "7".
                        if (displayStartTime.contains("-")) {
                            year = displayStartTime.split("-")[0]
                            month = displayStartTime.split("-")[1]
                            if(month[0].toString().contains("0")){
                                month = month.substring(1)
                            }
                            day = displayStartTime.split("-")[2].split(" ")[0]
                            if(day[0].toString().contains("0")){
                                day = day.substring(1)
                            }
                        } else {
                            year = displayStartTime.split("/")[0]
                            month = displayStartTime.split("/")[1]
                            if(month[0].toString().contains("0")){
                                month = month.substring(1)
                            }
                            day = displayStartTime.split("/")[2].split(" ")[0]
                            if(day[0].toString().contains("0")){
                                day = day.substring(1)
                            }
                        }
                        var birthdayCalendar = Calendar.getInstance()
                        // Calendar months count from 0, so month 3 is set as index 2.
                        birthdayCalendar.set(year.toInt(), month.toInt()-1, day.toInt())
                        mTimePicker.setDate(birthdayCalendar)
                        mTimePicker.show()
                    } else {
                        var birthdayCalendar = Calendar.getInstance()
                        mTimePicker.setDate(birthdayCalendar)
                        mTimePicker.show()
                    }
                }

            } else if (view?.id == R.id.mEndTime) {
                // The end-time branch mirrors the start-time one, but reads displayEndTime and
                // sets pickerType to 2.
                pickerType = 2
                if (filterData != null) {
                    if (filterData?.displayEndTime != null && filterData?.displayEndTime?.isNotEmpty()!!) {
                        val displayEndTime = filterData?.displayEndTime!!
                        var year: String
                        var month: String
                        var day: String
                        if (displayEndTime.contains("-")) {
                            year = displayEndTime.split("-")[0]
                            month = displayEndTime.split("-")[1]
                            if(month[0].toString().contains("0")){
                                month = month.substring(1)
                            }
                            day = displayEndTime.split("-")[2].split(" ")[0]
                            if(day[0].toString().contains("0")){
                                day = day.substring(1)
                            }
                        } else {
                            year = displayEndTime.split("/")[0]
                            month = displayEndTime.split("/")[1]
                            if(month[0].toString().contains("0")){
                                month = month.substring(1)
                            }
                            day = displayEndTime.split("/")[2].split(" ")[0]
                            if(day[0].toString().contains("0")){
                                day = day.substring(1)
                            }
                        }
                        var birthdayCalendar = Calendar.getInstance()
                        birthdayCalendar.set(year.toInt(), month.toInt()-1, day.toInt())
                        mTimePicker.setDate(birthdayCalendar)
                        mTimePicker.show()
                    } else {
                        var birthdayCalendar = Calendar.getInstance()
                        mTimePicker.setDate(birthdayCalendar)
                        mTimePicker.show()
                    }
                }
            }
            // The employee card opens the chooser with the current filter and request code 1016.
            if (card?.tag == "card_choose_employee") {
                ARouter.getInstance().build("/hualalapay_shop/choose_employee")
                        .withSerializable("filtering_business_trading_list", filterData)
                        .navigation(this@FilteringBusinessTradingListFragment.activity, 1016)
            }
        })
        // Assigned before any card is built, because both the date card and the employee card
        // attach this listener.
        mFilterViewAction = cardActionListener
        // The channel query runs first; its answer rebuilds the cards later through
        // onChannelListLoaded.
        requestChannels()
        initStatusTags()
        initTransTypeTags()
        initChannelTags()
        cards.add(buildDateCard())
        cards.add(buildEmployeeCard())
        cards.add(buildTypeCard(mTypeTagAdapter))
        addCards(cards)
    }
    /**
     * Returns the live list of all loaded channels, not a copy, for the expand toggle.
     */
    fun initActivityComponent(): ArrayList<QueryChannelResponse.SaasChannel> {
        return channels
    }

    // 已选择的渠道列表
    fun getSelectedChannels() : ArrayList<QueryChannelResponse.SaasChannel> {
        return firstChannels
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the inflated views, so it runs only after the base class has created
        // them.
        initView()
    }
    //初始化类型选项
    private fun buildTypeCard(typeAdapter: TagAdapter<Int>): Card {
        // The tag adapter is passed in so refreshCardList can hand over the adapter it has just
        // rebuilt.
        return Card.Builder(context!!)
                .withProvider(TagFilterCard(1F, -1, typeAdapter, filterData))
                .setLayout(R.layout.card_business_trading_flowlayout)
                .setTitle("类型")
                .setTitleResourceColor(R.color.text_light_dark)
                .setOnTagClickListener(mTypeOnTagClickListener)
                .endConfig().build()
    }

    private fun initChannelTags() {
        mChannelTypeList = ArrayList()
        // "全部" always takes index 0. It is followed by the names of the selected channels,
        // skipping any that are null or empty.
        mChannelTypeList.add("全部")
        firstChannels.forEach {
            if(!it.channelName.isNullOrEmpty()){
                mChannelTypeList.add(it.channelName!!)
            }
        }

        object : TagAdapter<String>(mChannelTypeList) {

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                if(view?.mPayMethodTv != null){
                    view?.mPayMethodTv.setTextColor(Color.parseColor("#333333"))
                }
            }

            override fun getView(layout: FlowLayout?, position: Int, channel: String): View? {
                val view = mInflater!!.inflate(R.layout.adapter_trans_type_filter_item, layout, false)
                view.mPayMethodTv.text = channel
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                if(view?.mPayMethodTv != null){
                    view?.mPayMethodTv.setTextColor(Color.parseColor("#FF9B2A"))
                }
            }

        }
    }

    /**
     * This replaces the filter and rebuilds the cards, so it needs initView to have run. The
     * providers and mFilterViewAction are lateinit, and card building reads them.
     */
    fun setFilterData(filterData : FilteringBusinessDataList){
        this.filterData = filterData
        refreshCardList()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
