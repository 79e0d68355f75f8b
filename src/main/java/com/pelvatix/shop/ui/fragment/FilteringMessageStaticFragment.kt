/*
 * Lets the user pick a date range and one SMS service-feature type, then sends the choice back to
 * the calling activity. The filter arrives in the fragment arguments and leaves in the result
 * intent, both as a FilteringStaticDataList under the key "filtering_message_static_list".
 * setupViews builds the picker, the click handlers and two cards (date, then type), and asks the
 * presenter for the feature list. When onSmsBusinessLoaded fills serviceFeatures, refreshList
 * rebuilds both cards. The tag labels and filterData.type are built from the same features, so a
 * tag position indexes either one.
 */
package com.pelvatix.shop.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.util.PreferenceStore as PreferenceUtils
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.action.ViewAction
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringStaticDataList
import com.pelvatix.shop.data.protocol.response.QuerySmsBusinessResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.SmsBusinessPresenter
import com.pelvatix.shop.presenter.view.SmsBusinessCallback
import com.pelvatix.shop.accountdetail.StaticDataFilterCard
import com.pelvatix.shop.accountdetail.TimeRangeCard
import com.kotlin.base.widgets.HeaderBar
import com.umeng.analytics.MobclickAgent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.Calendar
import java.util.Date

class FilteringMessageStaticFragment :
        BaseBtnMaterialListViewMvpFragment<SmsBusinessPresenter>(), SmsBusinessCallback {
    private lateinit var mInflater: LayoutInflater



    /**
     * Date picker shared by both date fields; pickerMode tells its callback which end of the range
     * a picked date sets.
     */
    private lateinit var mTimePicker: TimePickerView2

    /**
     * 选择日期
     */
    private lateinit var selectDateCardProvider: TimeRangeCard

    private lateinit var mFilterViewAction: ViewAction
    /**
     * 1 means the picker is editing the start date, 2 the end date. The view action sets it just
     * before showing the picker.
     */
    private var pickerMode: Int = 1
    /**
     * Holds the two cards in display order: date card first, type card second.
     */
    private val typeCards = mutableListOf<Card>()
    private lateinit var mTypeOnTagClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var mTypeTagAdapter: TagAdapter<String>
    /**
     * Tag labels: "全部" at position 0, then each named feature in serviceFeatures order. Features
     * with a null or empty name are skipped, just as in filterData.type.
     */
    private lateinit var mTransTypeList: MutableList<String>
    /**
     * Current filter state, changed in place by the picker and tag callbacks. Replaced by the
     * incoming arguments in setupViews and by a fresh instance on reset.
     */
    private var filterData = FilteringStaticDataList(null, null, null, null, ArrayList(), ArrayList())
    /**
     * Features from the presenter response. They are appended on each load and kept across resets.
     */
    private var serviceFeatures = ArrayList<QuerySmsBusinessResponse.SMSServiceFeature>()
    /**
     * Formats the stored display dates for the card as slash dates without the time part. For
     * example, "Y-03-07 00:00:00" becomes "Y/03/07", and a missing date shows as an empty string.
     */
    private fun buildDateCard(): Card {
        val startTime = if (filterData.displayStartTime.isNullOrEmpty()) {
            ""
        } else {
            filterData.displayStartTime!!.replace("-", "/")
        }
        var startTimeValue = if (!startTime.isNullOrEmpty()) {
            if (startTime.contains(" ")) {
                startTime.split(" ")[0]
            } else {
                startTime
            }
        } else {
            ""
        }
        val endTime = if (filterData.displayEndTime.isNullOrEmpty()) {
            filterData.displayEndTime
        } else {

            filterData.displayEndTime!!.replace("-", "/")

        }
        var endTimeValue = if (!endTime.isNullOrEmpty()) {
            if (endTime.contains(" ")) {
                endTime.split(" ")[0]
            } else {
                endTime
            }
        } else {
            ""
        }

        // Both date fields share mFilterViewAction. The action tells them apart by view id, so
        // selectDateCardProvider and mFilterViewAction must already be set up.
        val card = Card.Builder(BaseApplication.context!!)
                .withProvider(selectDateCardProvider)
                .apply {
                    setLayout(R.layout.card_account_select_date)
                    setTitle(R.string.tv_select_trading_time)
                    setTitleResourceColor(R.color.text_light_dark)
                    setStartTime(startTimeValue)
                    setEndTime(endTimeValue)
                    addAction(R.id.mEndTime, mFilterViewAction)
                    addAction(R.id.mStartTime, mFilterViewAction)
                }
                .endConfig()
                .build()

        return card
    }

    /**
     * Rebuilds the label list and creates a new adapter each time, so every refresh gets a
     * TagAdapter that matches serviceFeatures.
     */
    private fun buildTypeTags() {
        mTransTypeList = mutableListOf()
        mTransTypeList.add("全部")
        serviceFeatures.forEach {
            val name = it.serviceFeatureName
            if (!name.isNullOrEmpty()) {
                mTransTypeList.add(name)
            }
        }
        mTypeTagAdapter = object : TagAdapter<String>(mTransTypeList) {

            // Restores the default border and text colour when a tag loses its selection.
            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.apply {
                    findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#333333"))
                }
            }

            override fun getView(layout: FlowLayout, position: Int, t: String?): View {
                // Inflates without attaching because the FlowLayout adds the returned view itself.
                val view = mInflater.inflate(R.layout.adapter_trans_type_filter_item, layout, false)
                view.apply {
                    val tv = findViewById<TextView>(R.id.mPayMethodTv)!!
                    tv.text = t
                }
                return view
            }


            // Gives a selected tag the checked background and highlight text colour.
            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.apply {
                    findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#FF9B2A"))
                }
            }


        }
    }

    /**
     * The steps must run in this order. The filter is read first, and the lateinit fields used by
     * buildDateCard and buildTypeCard are assigned before those builders run at the end.
     */
    private fun setupViews() {
        (arguments)?.apply {
                // Replaces the default filter with the one passed in, so reopening the screen
                // shows the earlier choice.
                filterData = getSerializable("filtering_message_static_list") as FilteringStaticDataList
        }
        requireView().findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText(R.string.tv_filtering_account)
        requireView().findViewById<HeaderBar>(R.id.mHeaderBar)!!.leftView.visibility = View.VISIBLE

        mInflater = LayoutInflater.from(context!!)

        // The picker allows dates from three months before today up to today.
        val nowCalendar: Calendar = Calendar.getInstance()
        val baseCalendar = Calendar.getInstance()

        baseCalendar.add(Calendar.MONTH, -3)
        mTimePicker = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?, position: Int) {
                // Zero-pads month and day. For example, Calendar.MONTH 2 and day 7 give "03" and
                // "07". Calendar months are zero-based, hence the +1.
                date?.apply {
                    val calendar = Calendar.getInstance()
                    calendar.time = this
                    val month = calendar.get(Calendar.MONTH)
                    val year = calendar.get(Calendar.YEAR)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minute = calendar.get(Calendar.MINUTE)
                    var monthSTR = ""
                    var daySTR = ""

                    monthSTR += if (month + 1 < 10) {
                        "0${month + 1}"
                    } else {
                        "${month + 1}"
                    }
                    daySTR += if (day < 10) {
                        "0$day"
                    } else {
                        "$day"
                    }
                    // valueSelect uses slashes for the card, and displayValue uses dashes for
                    // filterData. The view action can parse either form.
                    val valueSelect = "$year/${monthSTR}/$daySTR"
                    val displayValue = "$year-${monthSTR}-$daySTR"
                    val dayValue = "$year-${monthSTR}-$daySTR"
                    when (pickerMode) {
                        1 -> {
                            filterData.displayStartTime = displayValue
                            // The start is stored as the beginning of the chosen day and the end
                            // as its last second, so a single-day range still covers that whole
                            // day.
                            filterData.startTime = CommonUtils.parseDateTimeToSeconds("$dayValue 00:00:00")
                            selectDateCardProvider.setStartTime(valueSelect)
                            // Only the card provider changes here, so a dataset notify is enough
                            // and the cards are not rebuilt.
                            requireView().findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()

                        }
                        2 -> {
                            filterData.displayEndTime = displayValue
                            filterData.endTime = CommonUtils.parseDateTimeToSeconds("$dayValue 23:59:59")
                            selectDateCardProvider.setEndTime(valueSelect)
                            requireView().findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()
                        }
                    }

                }
            }
        }).apply {
            // Only the year, month and day columns of the picker's six-flag type array are
            // switched on.
            setType(booleanArrayOf(true, true, true, false, false, false))
            setRangDate(baseCalendar, nowCalendar)
        }.build()
        // Single selection: the list is cleared and then holds only the tapped position. Position
        // 0 is "全部". Returning true consumes the click after the cards are rebuilt.
        mTypeOnTagClickListener = TagFlowLayout.OnTagClickListener { view, position, parent ->

            filterData.selectType?.clear()
            filterData.selectType?.add(position)
            refreshList()
            true
        }

        selectDateCardProvider = TimeRangeCard()

        // Reset clears the dates and the selection but keeps the loaded features.
        requireView().findViewById<Button>(R.id.mResetBn)!!.setOnClickListener {
            resetFilterData()
        }

        // Confirmation checks run in order: start set, end set, end not before start, one type
        // chosen. The first failure shows a toast and stops.
        requireView().findViewById<Button>(R.id.mDetermineBn)!!.setOnClickListener { view ->

            if (filterData.startTime.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "请选择开始时间", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (filterData.endTime.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "请选择结束时间", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!filterData.startTime.isNullOrEmpty() && !filterData.endTime.isNullOrEmpty()) {
                // Both values come from parseDateTimeToSeconds and are compared as numbers. An end
                // in seconds below the start is rejected.
                if (filterData.endTime!!.toLong() < filterData.startTime!!.toLong()) {
                    Toast.makeText(requireActivity(), R.string.tv_date_hint, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            val selectType = filterData.selectType
            if (selectType == null || selectType.size == 0) {
                Toast.makeText(requireActivity(), "请至少选择一种类型", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            MobclickAgent.onEvent(context, "filter")

            // The filter goes back under the same key it was read from in setupViews.
            val intent = Intent()
            intent.putExtra("filtering_message_static_list", filterData)
            activity!!.setResult(Activity.RESULT_OK, intent)
            activity!!.finish()
        }

        // Opens the picker at the date already stored for the tapped field, or at today when that
        // field is empty.
        mFilterViewAction = ViewAction(BaseApplication.context!!).setListener { v, _ ->
            when (v?.id) {
                R.id.mStartTime -> {
                    pickerMode = 1
                    val startTime = filterData.displayStartTime
                    val year: String
                    val month: String
                    val day: String
                    // Accepts both "Y-MM-dd" and "Y/MM/dd", with or without a time after a space,
                    // and drops a leading zero. For example, "07" becomes "7".
                    if (!startTime.isNullOrEmpty()) {
                        if (startTime.contains("-")) {
                            year = startTime.split("-")[0]
                            month = startTime.split("-")[1].let {
                                if (it.startsWith("0")) {
                                    it.substring(1)
                                } else {
                                    it
                                }
                            }
                            day = startTime.split("-")[2].split(" ")[0].let {
                                if (it.startsWith("0")) {
                                    it.substring(1)
                                } else {
                                    it
                                }
                            }
                        } else {
                            year = startTime.split("/")[0]
                            month = startTime.split("/")[1].let {
                                if (it.startsWith("0")) {
                                    it.substring(1)
                                } else {
                                    it
                                }
                            }
                            day = startTime.split("/")[2].split(" ")[0].let {
                                if (it.startsWith("0")) {
                                    it.substring(1)
                                } else {
                                    it
                                }
                            }
                        }
                        val calendar = Calendar.getInstance()
                        // The month is made zero-based again for Calendar.set. Day and year come
                        // straight from the string.
                        calendar.set(year.toInt(), month.toInt() - 1, day.toInt())
                        mTimePicker.setDate(calendar)
                        mTimePicker.show()
                    } else {
                        val calendar = Calendar.getInstance()
                        mTimePicker.setDate(calendar)
                        mTimePicker.show()
                    }
                }
                R.id.mEndTime -> {
                    // Mirrors the start branch but sets pickerMode 2, so the callback writes the
                    // end date.
                    pickerMode = 2
                    val endTime = filterData.displayEndTime
                    val year: String
                    val month: String
                    val day: String
                    if (!endTime.isNullOrEmpty()) {
                        if (endTime.contains("-")) {
                            year = endTime.split("-")[0]
                            month = endTime.split("-")[1].let {
                                if (it.startsWith("0")) {
                                    it.substring(1)
                                } else {
                                    it
                                }
                            }
                            day = endTime.split("-")[2].split(" ")[0].let {
                                if (it.startsWith("0")) {
                                    it.substring(1)
                                } else {
                                    it
                                }
                            }
                        } else {
                            year = endTime.split("/")[0]
                            month = endTime.split("/")[1].let {
                                if (it.startsWith("0")) {
                                    it.substring(1)
                                } else {
                                    it
                                }
                            }
                            day = endTime.split("/")[2].split(" ")[0].let {
                                if (it.startsWith("0")) {
                                    it.substring(1)
                                } else {
                                    it
                                }
                            }
                        }
                        val calendar = Calendar.getInstance()
                        calendar.set(year.toInt(), month.toInt() - 1, day.toInt())
                        mTimePicker.setDate(calendar)
                        mTimePicker.show()
                    } else {
                        val calendar = Calendar.getInstance()
                        mTimePicker.setDate(calendar)
                        mTimePicker.show()
                    }
                }
            }
        }
        // The feature request is sent before the cards exist. Until the response arrives, the type
        // card shows only "全部".
        initActivityComponent()
        buildTypeTags()
        typeCards.add(buildDateCard())
        typeCards.add(buildTypeCard(mTypeTagAdapter))

        addCards(typeCards)

    }

    /**
     * Clears the adapter and typeCards before adding fresh cards, so the list always holds exactly
     * the date card and the type card. Both are built from the current filterData.
     */
    private fun refreshList() {
        buildTypeTags()
        typeCards.clear()
        requireView().findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.clearAll()
        typeCards.add(buildDateCard())
        typeCards.add(buildTypeCard(mTypeTagAdapter))
        addCards(typeCards)
        requireView().findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()
    }

    /**
     * A new filter has no dates and no selection, so confirming requires choosing dates and a type
     * again. filterData.type is refilled the same way as after a load, so tag positions still
     * match.
     */
    private fun resetFilterData() {
        filterData = FilteringStaticDataList(null, null, null, null, ArrayList(), ArrayList())
        filterData.type?.clear()
        val smsServiceFeature = QuerySmsBusinessResponse.SMSServiceFeature("全部", "")
        filterData.type?.add(smsServiceFeature)
        serviceFeatures.forEach {
            if (!it.serviceFeatureName.isNullOrEmpty()) {
                filterData.type?.add(it)
            }
        }
        refreshList()
    }


    override
    fun initViews() {
        // Injects the presenter and binds this fragment as its view. Both are needed before
        // initActivityComponent calls querySmsBusiness.
        DaggerShopComponent.builder().activityComponent(activityComponent).orderServiceConverter(OrderServiceConverter()).build().visit(this)
        presenter.setView(this)
    }

    fun initActivityComponent() {
        // The stored group id is sent to the presenter as a string.
        val groupID = PreferenceUtils.getInt("groupID")
        presenter.querySmsBusiness(groupID.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * The provider gets the live filterData and the current adapter. The shared click listener
     * writes the selection back into filterData.
     */
    private fun buildTypeCard(tagAdapter: TagAdapter<String>) = Card.Builder(context!!)
            .withProvider(StaticDataFilterCard(1F, Color.WHITE, tagAdapter, filterData))
            .apply {
                setLayout(R.layout.card_business_trading_flowlayout)
                setTitle("类型")
                setTitleResourceColor(R.color.text_light_dark)
                setOnTagClickListener(mTypeOnTagClickListener)
            }
            .endConfig()
            .build()

    /**
     * An empty selection defaults to position 0 ("全部"), while a null selection is left as is. In
     * both cases the response features are appended to serviceFeatures.
     */
    override fun onSmsBusinessLoaded(response: QuerySmsBusinessResponse) {
        val selectType = filterData.selectType
        if (selectType != null && selectType.size == 0) {
            filterData.selectType?.add(0)
            response.serviceFeatureList?.forEach {
                serviceFeatures.add(it)
            }
        } else {
            response.serviceFeatureList?.forEach {
                serviceFeatures.add(it)
            }
        }
        // filterData.type mirrors the tag list: the "全部" entry first, then every loaded feature
        // with a name, in order.
        filterData.type?.clear()
        val smsServiceFeature = QuerySmsBusinessResponse.SMSServiceFeature("全部", "")
        filterData.type?.add(smsServiceFeature)
        serviceFeatures.forEach {
            if (!it.serviceFeatureName.isNullOrEmpty()) {
                filterData.type?.add(it)
            }
        }
        // Rebuilds both cards so the new features appear as tags.
        refreshList()
    }

}
