/*
 * Shows a filter screen with two cards, a date range card and a transaction type tag card, both
 * built from one shared FilteringMessageDataList. Tapping either date opens a single shared time
 * picker: timeTarget records which bound is being edited, and the picker callback writes a dashed
 * display date and a seconds string into filterData. Tag clicks, reset and setFilterData change
 * filterData and then rebuild both cards from it. Confirm checks both bounds, their order and that
 * a type is chosen, then returns filterData to the host activity under the same key that initView
 * reads from the arguments.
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
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.action.ViewAction
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringMessageDataList
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.AddressPresenter
import com.pelvatix.shop.presenter.view.DoneCallback
import com.pelvatix.shop.accountdetail.MessageFilterCard
import com.pelvatix.shop.accountdetail.TimeRangeCard
import com.kotlin.base.widgets.HeaderBar
import com.umeng.analytics.MobclickAgent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.Calendar
import java.util.Date

/**
 * 筛选
 */
class FilteringMessageTradingListFragment : BaseBtnMaterialListViewMvpFragment<AddressPresenter>(),
    DoneCallback {
    /**
     * Set in initView and used by the tag adapter's getView to inflate every tag, so it must be
     * assigned before any tag is drawn.
     */
    private lateinit var mInflater: LayoutInflater
    /**
     * One picker serves both the start and end dates; timeTarget decides which bound its callback
     * writes.
     */
    private lateinit var mTimePicker: TimePickerView2
    /**
     * This one instance is reconfigured on every rebuild, and the picker callback calls its
     * setters directly to change the shown dates.
     */
    private lateinit var selectDateCardProvider: TimeRangeCard // 选择时间范围
    /**
     * A single action is attached to both date views; its listener switches on the tapped view's
     * id.
     */
    private lateinit var mFilterViewAction: ViewAction
    private lateinit var mTransTypeList: List<Int>
    private lateinit var mTypeTagAdapter: TagAdapter<Int>
    private lateinit var mTypeOnTagClickListener: TagFlowLayout.OnTagClickListener
    private val cards = mutableListOf<Card>()
    /**
     * 1 means the start date is being picked and 2 the end date; the picker callback ignores any
     * other value.
     */
    private var timeTarget = 1
    /**
     * Starts with every field null; it is replaced from the arguments, by setFilterData or by
     * resetFilter.
     */
    private var filterData = FilteringMessageDataList(null, null, null, null, null)

    // 时间筛选
    private fun initActivityComponent(): Card {
        // Turns the stored dashed display dates into slash form and drops any time part after a
        // space, so "yyyy-MM-dd HH:mm:ss" is shown on the card as "yyyy/MM/dd".
        val startDate = filterData.displayStartTime?.replace("-", "/") ?: filterData.displayStartTime
        var touchStartDate = startDate
        // A null or empty value becomes "", so the card shows a blank date instead of "null".
        if (touchStartDate?.isNotEmpty() == true) {
            if (touchStartDate.contains(" ")) {
                touchStartDate = touchStartDate.split(" ")[0]
            }
        } else {
            touchStartDate = ""
        }

        val endDate = filterData.displayEndTime?.replace("-", "/") ?: filterData.displayEndTime
        var touchEndDate = endDate
        if (touchEndDate?.isNotEmpty() == true) {
            if (touchEndDate.contains(" ")) {
                touchEndDate = touchEndDate.split(" ")[0]
            }
        } else {
            touchEndDate = ""
        }

        val cardBuilder = Card.Builder(
            BaseApplication.context!!
        )
        // The card uses the shared selectDateCardProvider, so each call reconfigures that same
        // object rather than creating a new one.
        cardBuilder.withProvider(selectDateCardProvider)
        selectDateCardProvider.setLayout(R.layout.card_account_select_date)
        selectDateCardProvider.setTitle(R.string.tv_select_trading_time)
        selectDateCardProvider.setTitleResourceColor(R.color.text_light_dark)
        selectDateCardProvider.setStartTime(touchStartDate)
        selectDateCardProvider.setEndTime(touchEndDate)
        // Both date views share mFilterViewAction, so it must already exist when this runs;
        // initView creates it before the first call.
        selectDateCardProvider.addAction(R.id.mEndTime, mFilterViewAction)
        selectDateCardProvider.addAction(R.id.mStartTime, mFilterViewAction)
        val card = selectDateCardProvider.endConfig().build()
        return card
    }


    /**
     * Builds the Dagger component and injects this fragment, then binds the presenter to it as its
     * view.
     */
    override fun initViews() {
        DaggerShopComponent.builder()
            .baseModule(activityComponent)
            .orderServiceConverter(OrderServiceConverter())
            .build().visit(this)
        presenter.setView(this)
    }


    /**
     * initView runs after the base class has set up the view, because it relies on requireView and
     * findViewById.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * 初始化数据-构建卡片
     */
    private fun initView() {
        // The arguments key is the same one the confirm button uses for the result extra, so a
        // previous filter can be passed back in and edited.
        val bundle = arguments
        if (bundle != null) {
            filterData = bundle.getSerializable("filtering_business_trading_list") as FilteringMessageDataList
        }

        requireView().findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText(R.string.tv_filtering_account)
        requireView().findViewById<HeaderBar>(R.id.mHeaderBar)!!.getLeftView().visibility = View.VISIBLE
        mInflater = LayoutInflater.from(context!!)

        // The picker range runs from one year before now up to now, so dates outside that window
        // cannot be chosen.
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -1)

        // 时间选择器
        val timePickerListener = object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?, id: Int) {
                // A null date is ignored and no filter field changes.
                date?.let {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // Calendar months start at 0, so 1 is added before formatting.
                    val month = calendar.get(Calendar.MONTH) // 获取月份，0表示1月份
                    val year = calendar.get(Calendar.YEAR) // 获取年份
                    val day = calendar.get(Calendar.DAY_OF_MONTH)// 获取日

                    val monthNoStr = (month + 1).toString()
                    val dayNoStr = day.toString()


                    // Month and day are zero-padded to two digits: month index 2 gives 3 and then
                    // "03", while day 12 stays "12".
                    val monthStr = if ((month + 1) < 10) {
                        "0$monthNoStr"
                    } else {
                        monthNoStr
                    }


                    val dayStr = if (day < 10) {
                        "0$dayNoStr"
                    } else {
                        dayNoStr
                    }

                    // The slash form is shown on the card, and the dash form is kept as the display
                    // value and parsed into seconds at the bounds of the chosen day.
                    val finalDate = "$year/$monthStr/$dayStr"
                    val dashedDate = "$year-$monthStr-$dayStr"
                    // timeTarget was set by the date view the user tapped, so this chooses which
                    // bound is written.
                    when (timeTarget) {
                        1 -> {
                            filterData.displayStartTime = dashedDate
                            // The start is fixed at 00:00:00 and the end at 23:59:59 of the chosen
                            // day, so a start and end on the same day still give end >= start.
                            filterData.startTime = CommonUtils.parseDateTimeToSeconds("$dashedDate 00:00:00")
                            timeRangeSetStart(finalDate)
                            // The provider was changed in place, so the list adapter is told to
                            // redraw it.
                            requireView().findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()
                        }
                        2 -> {
                            filterData.displayEndTime = dashedDate
                            // The end bound is the last second of the chosen day.
                            filterData.endTime = CommonUtils.parseDateTimeToSeconds("$dashedDate 23:59:59")
                            timeRangeSetEnd(finalDate)
                            requireView().findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()
                        }
                        else -> {

                        }
                    }
                }
            }

            private fun timeRangeSetEnd(date: String) {
                selectDateCardProvider.setEndTime(date)
            }

            private fun timeRangeSetStart(date: String) {
                selectDateCardProvider.setStartTime(date)
            }
        }

        val timePickerBuilder = TimePickerBuilder(context, timePickerListener)
        // Only the first three of the six picker flags are on, and this callback reads only year,
        // month and day.
        timePickerBuilder.setType(booleanArrayOf(true, true, true, false, false, false))
        timePickerBuilder.setRangeDate(startDate, selectedDate)
        mTimePicker = timePickerBuilder.build()

        // Selection is single-choice: the list is cleared and then the tapped position is added.
        // The position indexes mTransTypeList, so position 0 stores 0 for the tag showing value 1.
        mTypeOnTagClickListener = TagFlowLayout.OnTagClickListener { _, position, _ ->
            filterData.type?.clear()
            filterData.type?.add(position)
            rebuildCards()
            true
        }
        // Created after the picker listener but before initActivityComponent; the listener only
        // touches it when the picker fires, which happens after this line.
        selectDateCardProvider = TimeRangeCard()
        // Clears every filter value and rebuilds both cards.
        requireView().findViewById<Button>(R.id.mResetBn)!!.setOnClickListener {
            resetFilter()
        }
        // 确认按钮
        requireView().findViewById<Button>(R.id.mDetermineBn)!!.setOnClickListener {
            // The checks run in order (start, end, order of the bounds, type), and the first
            // failure shows a toast and stops.
            if(filterData.startTime.isNullOrEmpty()){
                Toast.makeText(requireActivity(),"请选择开始时间", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if(filterData.endTime.isNullOrEmpty()){
                Toast.makeText(requireActivity(),"请选择结束时间", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if(!filterData.startTime.isNullOrEmpty() && !filterData.endTime.isNullOrEmpty()){
                // Both bounds are second counts stored as strings; a start and end on the same day
                // give 00:00:00 and 23:59:59, so the check passes.
                val endTime = filterData.endTime!!.toLong()
                val startTime = filterData.startTime!!.toLong()
                if(endTime < startTime){
                    Toast.makeText(requireActivity(), R.string.tv_date_hint, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            if (filterData.type.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "请至少选择一种类型", Toast.LENGTH_SHORT).show()
            } else {
                MobclickAgent.onEvent(context, "filter")
                val intent = Intent()
                // The filter goes back to the host activity, which then closes; the key matches
                // the arguments key read in initView.
                intent.putExtra("filtering_business_trading_list", filterData)
                activity!!.setResult(Activity.RESULT_OK, intent)
                activity!!.finish()
            }
        }

        // Must be assigned before the first initActivityComponent call further down, which
        // attaches it to both date views.
        mFilterViewAction = ViewAction(BaseApplication.context!!)
        mFilterViewAction.setListener { view, _ ->

            when (view?.id) {
                R.id.mStartTime -> {
                    // timeTarget is set before the picker opens, so its callback writes the start
                    // bound.
                    timeTarget = 1
                    // When a start date is stored, the picker opens on it; otherwise it opens on
                    // the current date.
                    if (!filterData.displayStartTime.isNullOrEmpty()) {
                        val startDate = filterData.displayStartTime!!
                        val year: String
                        var month: String
                        var day: String

                        // For a dashed value, year, month and day are split out, the time part
                        // after a space is dropped, and one leading zero is removed from month and
                        // day.
                        if (startDate.contains("-")) {
                            year = startDate.split("-")[0]
                            month = startDate.split("-")[1]
                            if (month[0].toString().contains("0")) {
                                month = month.substring(1)
                            }
                            day = startDate.split("-")[2].split(" ")[0]
                            if (day[0].toString().contains("0")) {
                                day = day.substring(1)
                            }
                        } else {
                            year = startDate.split("/")[0]
                            month = startDate.split("-")[1]
                            if (month[0].toString().contains("0")) {
                                month = month.substring(1)
                            }
                            day = startDate.split("-")[2].split(" ")[0]
                            if (day[0].toString().contains("0")) {
                                day = day.substring(1)
                            }
                        }

                        val calendar = Calendar.getInstance()
                        // Only year, month and day are set, and Calendar months are 0-based, so 1
                        // is subtracted; the other fields keep the current time.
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
                    // Same as the start branch, but it sets the end bound and presets the picker
                    // from displayEndTime.
                    timeTarget = 2
                    if (!filterData.displayEndTime.isNullOrEmpty()) {
                        val endDate = filterData.displayEndTime!!
                        val year: String
                        var month: String
                        var day: String

                        if (endDate.contains("-")) {
                            year = endDate.split("-")[0]
                            month = endDate.split("-")[1]
                            if (month[0].toString().contains("0")) {
                                month = month.substring(1)
                            }
                            day = endDate.split("-")[2].split(" ")[0]
                            if (day[0].toString().contains("0")) {
                                day = day.substring(1)
                            }
                        } else {
                            year = endDate.split("/")[0]
                            month = endDate.split("-")[1]
                            if (month[0].toString().contains("0")) {
                                month = month.substring(1)
                            }
                            day = endDate.split("-")[2].split(" ")[0]
                            if (day[0].toString().contains("0")) {
                                day = day.substring(1)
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
                else -> {

                }
            }
        }

        // The adapter must exist before buildTypeCard uses it. The time range card is added first
        // and the type card second, then both are handed to the base list.
        initTypeTagAdapter()
        cards.add(initActivityComponent()) // 时间范围
        cards.add(buildTypeCard(mTypeTagAdapter)) // 交易类型
        addCards(cards)
    }



    /**
     * Makes a fresh tag adapter, empties both the local card list and the list view's adapter,
     * rebuilds both cards from the current filterData and redraws. It uses requireView, so it only
     * works while the view exists.
     */
    private fun rebuildCards(){
        initTypeTagAdapter()
        cards.clear()
        requireView().findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.clearAll()
        cards.add(initActivityComponent()) // 时间范围
        cards.add(buildTypeCard(mTypeTagAdapter)) // 交易类型
        addCards(cards)
        requireView().findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()
    }

    private fun resetFilter(){
        // Every field is null except type, which is an empty list, so confirm fails until both
        // dates and a type are picked again.
        filterData = FilteringMessageDataList(null, null, null, null, arrayListOf())
        rebuildCards()
    }

    /**
     * 构建交易类型卡片
     */
    private fun buildTypeCard(adapter: TagAdapter<Int>): Card {
        val cardBuilder = Card.Builder(context!!)
        // The card gets the current filterData and the shared tag click listener, so each rebuild
        // shows the latest state.
        val typeCard = MessageFilterCard(1f, -1, adapter, filterData)
        cardBuilder.withProvider(typeCard)
        typeCard.setLayout(R.layout.card_business_trading_flowlayout)
        typeCard.setTitle("类型")
        typeCard.setTitleResourceColor(R.color.text_light_dark)
        typeCard.setOnTagClickListener(mTypeOnTagClickListener)
        return typeCard.endConfig().build()
    }

    /********************* 构建类型卡片TAG data *****************************************/
    private fun initTypeTagAdapter() {
        // The five tag values map to labels in getView below; a click stores the position, which
        // is the value minus one.
        mTransTypeList = listOf(1,2,3,4,5)
        mTypeTagAdapter = object : TagAdapter<Int>(mTransTypeList) {

            override fun getView(
                parent: FlowLayout?,
                position: Int,
                data1: Int?
            ): View {
                val view = mInflater.inflate(R.layout.adapter_trans_type_filter_item, parent, false)
                // Values 1 to 5 each get their own label, and any other value keeps the text from
                // the layout.
                data1?.run {
                    when (data1) {
                        1 -> {
                            val payMethod = view.findViewById<TextView>(R.id.mPayMethodTv)!!
                            payMethod.text = "全部"
                        }
                        2 -> {
                            val payMethod = view.findViewById<TextView>(R.id.mPayMethodTv)!!
                            payMethod.text = "消费"
                        }
                        3 -> {
                            val payMethod = view.findViewById<TextView>(R.id.mPayMethodTv)!!
                            payMethod.text = "退款"
                        }
                        4 -> {
                            val payMethod = view.findViewById<TextView>(R.id.mPayMethodTv)!!
                            payMethod.text = "充值"
                        }
                        5 -> {
                            val payMethod = view.findViewById<TextView>(R.id.mPayMethodTv)!!
                            payMethod.text = "充值退款"
                        }

                        else -> {

                        }
                    }
                }

                return view
            }

            override fun onSelected(
                position: Int,
                view: View?
            ) {

                super.onSelected(position, view)
                // A selected tag gets the checked background and orange text, and unSelected below
                // restores the gray border and dark text.
                view?.setBackgroundResource(R.drawable.label_checked)
                val payMethod = view?.findViewById<TextView>(R.id.mPayMethodTv)
                payMethod?.setTextColor(Color.parseColor("#FF9B2A"))
            }

            override fun unSelected(
                position: Int,
                view: View?
            ) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                val payMethod = view?.findViewById<TextView>(R.id.mPayMethodTv)
                payMethod?.setTextColor(Color.parseColor("#333333"))
            }
        }
    }


    /**
     * Replaces the whole filter and rebuilds the cards; rebuildCards needs the fragment's view, so
     * this must not be called before onViewCreated.
     */
    fun setFilterData(data : FilteringMessageDataList){
        filterData = data
        rebuildCards()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
