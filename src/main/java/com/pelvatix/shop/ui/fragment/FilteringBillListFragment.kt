/*
 * Builds a filter screen for a bill list as a column of material-list cards: a section header, a
 * date row, a bill-number field, transaction-type tags, status tags and, when any active pay ways
 * were loaded, pay-way tags. Every card, tag click, the date picker and the text watcher read or
 * change one shared FilteringBillDataList. Channel and pay-way data reach the screen through the
 * presenter callbacks onChannelLoaded and onSubjectQueryLoaded, which append to the lists. After
 * every change, refreshCards rebuilds all adapters and cards from scratch instead of updating them
 * in place. Confirm checks the filter and hands it back to the host activity as a result extra,
 * under the same key the arguments use.
 */
package com.pelvatix.shop.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.OnActionClickListener
import com.dexafree.materialList.card.action.ViewAction
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.card.ItemCard
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringBillDataList
import com.pelvatix.shop.data.protocol.response.QueryChannelResponse
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ChannelSubjectPresenter
import com.pelvatix.shop.presenter.view.ChannelSubjectCallback
import com.pelvatix.shop.accountdetail.BillNoCard
import com.pelvatix.shop.accountdetail.PayWayCard
import com.pelvatix.shop.accountdetail.SegmentLineCard
import com.pelvatix.shop.accountdetail.StatusTagCard
import com.pelvatix.shop.accountdetail.TypeTagCard
import app.util.PreferenceStore
import com.kotlin.base.widgets.HeaderBar
import com.umeng.analytics.MobclickAgent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.Calendar

/**
 * Implements ChannelSubjectCallback so the presenter can deliver query results. initViews must
 * have injected the presenter and bound this view before loadInitialData runs from initView.
 */
class FilteringBillListFragment : BaseBtnMaterialListViewMvpFragment<ChannelSubjectPresenter>(), ChannelSubjectCallback {

    /**
     * Holds the trimmed text of the bill-number field. It reaches filterData.billNo only when
     * confirm succeeds, and resetFilter clears it.
     */
    var billNo = ""

    private val searchWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Runs on every keystroke, so billNo always matches the field with surrounding
            // whitespace removed.
            billNo = s.trim().toString()
        }
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Built once in initView and reused each time the date card is tapped, with its date preset
     * before each show.
     */
    private lateinit var timePicker: TimePickerView
    private lateinit var inflater: LayoutInflater
    /**
     * The single filter state that every card provider receives by reference. It starts with all
     * nine fields null, so the `?.clear()` and `?.add()` calls in the tag listeners do nothing
     * until the arguments or resetFilter supply lists.
     */
    private var filterData: FilteringBillDataList =
        FilteringBillDataList(null, null, null, null, null, null, null, null, null)

    /**
     * One provider instance survives every rebuild, so the time listener can change its
     * description without rebuilding the cards.
     */
    private lateinit var selectDateProvider: ItemCard
    private lateinit var filterViewAction: ViewAction
    private lateinit var typeTagAdapter: TagAdapter<Int>
    private lateinit var transTypeList: List<Int>
    private lateinit var statusTagAdapter: TagAdapter<Int>
    private lateinit var statusTypeList: List<Int>
    private lateinit var payTagAdapter: TagAdapter<String>
    private lateinit var payTypeList: ArrayList<String>
    private lateinit var channelTypeList: ArrayList<String>
    /**
     * Rebuilt in the same order by initView and refreshCards; refreshCards clears it first so
     * cards never pile up.
     */
    private val cards: ArrayList<Card> = ArrayList()
    private lateinit var typeTagClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var statusTagClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var payTagClickListener: TagFlowLayout.OnTagClickListener

    // Expand/collapse state
    private var channelExpandState = 1  // 1=collapsed (show first 3), 2=expanded (show all)
    /**
     * Uses the same 1 = collapsed, 2 = expanded encoding as channelExpandState, and
     * buildPayWayCard passes it on to the pay-way card.
     */
    private var payExpandState = 1

    // Lists from the API responses and the entries currently shown
    val allChannels = ArrayList<QueryChannelResponse.SaasChannel>()
    /**
     * The channel subset that initChannelTypeAdapter turns into tags: the first three after
     * loading, or all of them while expanded.
     */
    val displayChannels = ArrayList<QueryChannelResponse.SaasChannel>()
    /**
     * Holds only records whose isActive is "1", including any with no name. A non-empty list adds
     * the pay-way card and makes confirm require a pay-way choice.
     */
    val allPayWays = ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>()
    val displayPayWays = ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>()

    /**
     * Builds the shop component and lets visit(this) inject the presenter. setView then routes the
     * query results back to this fragment's callbacks.
     */
    override fun initViews() {
        DaggerShopComponent
            .builder()
            .activityComponent(activityComponent)
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Order matters here: the listeners, filterViewAction and selectDateProvider must exist before
     * any card is built, because the card builders read them.
     */
    private fun initView() {
        // When arguments exist, the value under this key must be a FilteringBillDataList. A
        // missing value or another type makes the cast throw.
        arguments?.let {
            filterData = it.getSerializable("filtering_business_trading_list") as FilteringBillDataList
        }
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText(R.string.tv_filtering_account)
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar)!!.leftView.visibility = View.VISIBLE
        inflater = LayoutInflater.from(context!!)

        // The picker range runs from one month before now up to now; opened on the 15th of a
        // month, the earliest choice is the 15th of the month before.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.MONTH, -1)
        // Turns the picked Date into zero-padded strings. A month index of 2 becomes "03" and day
        // 5 becomes "05", giving "…-03-05" for displayTime and "…/03/05" for the row.
        val timeSelectListener = OnTimeSelectListener { date, _, _ ->
            if (date != null) {
                val cal = Calendar.getInstance()
                cal.time = date
                val month = cal.get(Calendar.MONTH)
                val year = cal.get(Calendar.YEAR)
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)
                // Calendar.MONTH counts from 0, so 1 is added before padding; values below 10 get
                // a leading zero.
                var monthStr = (month + 1).toString()
                monthStr = if (month + 1 < 10) "0$monthStr" else monthStr
                var dayStr = day.toString()
                dayStr = if (day < 10) "0$dayStr" else dayStr
                var hourStr = hour.toString()
                hourStr = if (hour < 10) "0$hourStr" else hourStr
                var minuteStr = minute.toString()
                minuteStr = if (minute < 10) "0$minuteStr" else minuteStr
                val selectTime = "$year/$monthStr/$dayStr"
                val totalTime = "$year-$monthStr-$dayStr"
                val displayTimeName = "$year-$monthStr-$dayStr $hourStr:$minuteStr"
                filterData.displayTime = totalTime
                // Appending ":00" forms a full date-time string for
                // CommonUtils.parseDateTimeToSeconds. Confirm requires the resulting time to be
                // non-empty.
                filterData.time = CommonUtils.parseDateTimeToSeconds("$displayTimeName:00")
                selectDateProvider.setDescription(selectTime)
                // Only the description of the shared provider changed, so a redraw is enough here
                // and no card is rebuilt.
                view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()
            }
        }

        val builder = TimePickerBuilder(context, timeSelectListener)
        // Only the first three of the six wheel flags are enabled, which matches the date-only
        // strings the listener writes.
        builder.setType(booleanArrayOf(true, true, true, false, false, false))
        builder.setRangeDate(startDate, selectedDate)
        timePicker = builder.build()

        // Selection is single-choice: the list is cleared and then given the tapped position, so
        // it holds at most one index, where 0 is the "全部" tag. The rebuild afterwards redraws the
        // cards from filterData.
        typeTagClickListener = object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                filterData.type?.clear()
                filterData.type?.add(position)
                refreshCards()
                return true
            }
        }

        statusTagClickListener = object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                filterData.statusIndex?.clear()
                filterData.statusIndex?.add(position)
                refreshCards()
                return true
            }
        }

        val channelTagClickListener = object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                filterData.selectChannel?.clear()
                filterData.selectChannel?.add(position)
                refreshCards()
                return true
            }
        }

        // Stores the tag position. Position 0 is "全部", and with every pay way named, position i
        // matches filterData.payWay[i] as filled by onSubjectQueryLoaded.
        payTagClickListener = object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                filterData.selectPayWay?.clear()
                filterData.selectPayWay?.add(position)
                refreshCards()
                return true
            }
        }

        selectDateProvider = ItemCard(0, 1f, true)

        view!!.findViewById<Button>(R.id.mResetBn)!!.setOnClickListener {
            resetFilter()
        }
        // The checks run in order: date, type, status, and then pay way only when active pay ways
        // were loaded. The first check that fails shows a toast asking for that choice and stops.
        view!!.findViewById<Button>(R.id.mDetermineBn)!!.setOnClickListener {
            if (filterData.time == null || filterData.time.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "请选择日期", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (filterData.type.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "请至少选择一种类型", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (filterData.statusIndex.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "请至少选择一种状态", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (allPayWays.size > 0) {
                if (filterData.selectPayWay.isNullOrEmpty()) {
                    Toast.makeText(requireActivity(), "请至少选择一种支付方式", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // The watcher only updates the field billNo, so the typed bill number reaches the
            // filter here.
            filterData.billNo = billNo
            MobclickAgent.onEvent(context, "filter")
            val intent = Intent()
            intent.putExtra("filtering_business_trading_list", filterData)
            // Sends the filter back under the same key initView reads from the arguments, so the
            // caller can pass it in again next time.
            activity!!.setResult(Activity.RESULT_OK, intent)
            activity!!.finish()
        }
        // One action is shared by the date card (mItemLl) and the pay-way card (mSubScriptIV).
        // Each click goes through both `when` blocks, first by view id and then by card tag.
        val viewAction = ViewAction(BaseApplication.context!!)
        viewAction.setListener(object : OnActionClickListener {
            override fun onActionClicked(view: View?, card: Card?) {
                when (view?.id) {
                    // Toggles between all channels and the first three. take(3) returns the whole
                    // list when it is shorter, and refreshCards rebuilds the tags from
                    // displayChannels.
                    R.id.mIV -> {
                        // Channel card expand/collapse
                        if (channelExpandState == 1) {
                            channelExpandState = 2
                            displayChannels.clear()
                            displayChannels.addAll(allChannels)
                        } else {
                            channelExpandState = 1
                            displayChannels.clear()
                            displayChannels.addAll(allChannels.take(3))
                        }
                        refreshCards()
                    }
                    // With five active pay ways, collapsed shows "全部" plus the named ones among
                    // the first three, and expanded shows "全部" plus all named ones.
                    R.id.mSubScriptIV -> {
                        // PayWay card expand/collapse
                        if (payExpandState == 1) {
                            payExpandState = 2
                            displayPayWays.clear()
                            displayPayWays.addAll(allPayWays)
                        } else {
                            payExpandState = 1
                            displayPayWays.clear()
                            displayPayWays.addAll(allPayWays.take(3))
                        }
                        refreshCards()
                    }
                }
                // The tag is set in buildSelectDateCard. With no date chosen, the picker opens on
                // today; otherwise it opens on the stored displayTime.
                when (card?.tag) {
                    "card_select_date" -> {
                        if (filterData.displayTime.isNullOrEmpty()) {
                            val selectedDate = Calendar.getInstance()
                            timePicker.setDate(selectedDate)
                            timePicker.show()
                        } else {
                            // Parses the dash form the time listener writes: the year from the
                            // first segment, then the month and day. Any text after a space in the
                            // day segment is dropped.
                            filterData.displayTime?.let {
                                val startYear: String
                                if (it.contains("-")) {
                                    startYear = it.split("-")[0]
                                } else {
                                    startYear = it.split("/")[0]
                                }
                                var startMonth = it.split("-")[1]
                                if (startMonth[0] == '0') {
                                    startMonth = startMonth.substring(1)
                                }
                                var startDay = it.split("-")[2].split(" ")[0]
                                if (startDay[0] == '0') {
                                    startDay = startDay.substring(1)
                                }
                                val calendar = Calendar.getInstance()
                                // The month goes back to a 0-based index, so "03" becomes 2.
                                calendar.set(startYear.toInt(), startMonth.toInt() - 1, startDay.toInt())
                                timePicker.setDate(calendar)
                                timePicker.show()
                            }
                        }
                    }
                }
            }
        })
        filterViewAction = viewAction

        // Results come back through onChannelLoaded and onSubjectQueryLoaded, and each of them
        // calls refreshCards. Until then allPayWays is empty, so the build below leaves out the
        // pay-way card.
        loadInitialData()

        // The lateinit adapters must be assigned before buildTypeCard, buildStatusCard and
        // buildPayWayCard read them.
        initStatusAdapter()
        initTransTypeAdapter()
        initChannelTypeAdapter()
        initPayTypeAdapter()

        cards.add(buildTradingTimeCard())
        cards.add(buildSelectDateCard())
        cards.add(buildOrderNoCard())
        cards.add(buildTypeCard(typeTagAdapter))
        cards.add(buildStatusCard(statusTagAdapter))
        if (allPayWays.size > 0) {
            cards.add(buildPayWayCard(payTagAdapter))
        }
        this.addCards(cards)
    }

    /**
     * Recreates every adapter over the current display lists and clears both the local list and
     * the list view's adapter. It then adds the cards in the same order as initView. Tag clicks,
     * expand toggles, resetFilter and both data callbacks all call it.
     */
    private fun refreshCards() {
        initStatusAdapter()
        initTransTypeAdapter()
        initChannelTypeAdapter()
        initPayTypeAdapter()
        cards.clear()
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.clearAll()
        cards.add(buildTradingTimeCard())
        cards.add(buildSelectDateCard())
        cards.add(buildOrderNoCard())
        cards.add(buildTypeCard(typeTagAdapter))
        cards.add(buildStatusCard(statusTagAdapter))
        if (allPayWays.size > 0) {
            cards.add(buildPayWayCard(payTagAdapter))
        }
        this.addCards(cards)
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces the whole filter object, dropping the chosen date and tags. The confirm button then
     * rejects until they are picked again. The channel and pay-way lists passed here are new
     * lists holding the "全部" entry followed by every loaded channel or named pay way.
     */
    private fun resetFilter() {
        filterData = FilteringBillDataList(
            null, null, null, ArrayList(), ArrayList(),
            ArrayList<QueryChannelResponse.SaasChannel>().apply {
                add(QueryChannelResponse.SaasChannel("全部", ""))
                addAll(allChannels)
            },
            ArrayList(),
            ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>().apply {
                add(ShopSubjectQueryResponse.ShopSubjectDetail("0", "全部", "0", null, null, null, null, null, "1"))
                addAll(allPayWays.filter { !it.subjectName.isNullOrEmpty() })
            },
            ArrayList()
        )
        // The rebuilt BillNoCard receives this empty value along with the watcher.
        billNo = ""
        refreshCards()
    }

    /**
     * Built fresh on each rebuild. It gets the current billNo and the watcher, so the typed text
     * carries over through billNo.
     */
    private fun buildOrderNoCard(): Card {
        val builder = Card.Builder(context!!)
        val billNoCard = BillNoCard(searchWatcher, billNo, filterData)
        builder.withProvider(billNoCard)
        billNoCard.setLayout(R.layout.card_order_no_section)
        return billNoCard.endConfig().build()
    }

    /**
     * Reuses selectDateProvider and rewrites dashes as slashes, so the row matches the slash form
     * the listener sets. A null or empty displayTime is passed through unchanged.
     */
    private fun buildSelectDateCard(): Card {
        val displayTimeName = filterData.displayTime
        var selectTime: String?
        if (!displayTimeName.isNullOrEmpty()) {
            selectTime = displayTimeName!!.replace("-", "/")
        } else {
            selectTime = displayTimeName
        }
        val builder = Card.Builder(BaseApplication.context!!)
        // The tag is how the shared ViewAction tells that a click came from this card.
        builder.setTag("card_select_date")
        builder.withProvider(selectDateProvider)
        selectDateProvider.setTitle("选择日期")
        selectDateProvider.setTitleColor(R.color.text_normal)
        selectDateProvider.setDescription(selectTime)
        selectDateProvider.setDescriptionColor(R.color.text_normal)
        selectDateProvider.setLayout(R.layout.card_common_filtering_account)
        selectDateProvider.addAction(R.id.mItemLl, filterViewAction)
        return selectDateProvider.endConfig().build()
    }

    /**
     * A header card with only a title; it holds no filter data.
     */
    private fun buildTradingTimeCard(): Card {
        val builder = Card.Builder(context!!)
        val segmentLineCard = SegmentLineCard()
        builder.withProvider(segmentLineCard)
        segmentLineCard.setLayout(R.layout.card_account_date_flowlayout_for_trade_list)
        segmentLineCard.setTitle(R.string.tv_select_trading_time)
        segmentLineCard.setTitleColor(R.color.text_light_dark)
        return segmentLineCard.endConfig().build()
    }

    /**
     * Rebuilds channelTypeList with "全部" at position 0, then the names from displayChannels,
     * skipping null or empty names.
     */
    private fun initChannelTypeAdapter() {
        channelTypeList = ArrayList()
        channelTypeList.add("全部")
        for (channel in displayChannels) {
            val name = channel.channelName
            if (!name.isNullOrEmpty()) {
                channelTypeList.add(name)
            }
        }
        object : TagAdapter<String>(channelTypeList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                var convertView: View = inflater.inflate(
                    R.layout.adapter_trans_type_filter_item,
                    parent, false
                )
                convertView.findViewById<TextView>(R.id.mPayMethodTv)!!.text = s
                return convertView
            }

            /**
             * Selected tags get the checked background and the highlight text colour; unSelected
             * puts back the plain style. All four adapters use the same pair.
             */
            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#FF9B2A"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
            }

        }
    }

    /**
     * Same pattern as the channel list: "全部" first, then the named entries of displayPayWays. The
     * result is kept in payTagAdapter for buildPayWayCard.
     */
    private fun initPayTypeAdapter() {
        payTypeList = ArrayList()
        payTypeList.add("全部")
        for (paySubject in displayPayWays) {
            val name = paySubject.subjectName
            if (!name.isNullOrEmpty()) {
                payTypeList.add(name)
            }
        }
        payTagAdapter = object : TagAdapter<String>(payTypeList) {
            override fun getView(parent: FlowLayout, position: Int, s: String?): View {
                var convertView: View = inflater.inflate(
                    R.layout.adapter_trans_type_filter_item,
                    parent, false
                )
                if (s != null) {
                    convertView.findViewById<TextView>(R.id.mPayMethodTv)!!.text = s
                }
                return convertView
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#FF9B2A"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
            }
        }
    }

    /**
     * There are four fixed codes labelled all, unsettled, settled and voided. The click listener
     * stores the position, not the code, so position = code − 1; tapping "已结账" stores 2.
     */
    private fun initStatusAdapter() {
        statusTypeList = listOf(1, 2, 3, 4)
        statusTagAdapter = object : TagAdapter<Int>(statusTypeList) {
            override fun getView(parent: FlowLayout, position: Int, s: Int?): View {
                var convertView: View = inflater.inflate(
                    R.layout.adapter_trans_type_filter_item,
                    parent, false
                )
                when (s) {
                    1 -> convertView.findViewById<TextView>(R.id.mPayMethodTv)!!.text = "全部"
                    2 -> convertView.findViewById<TextView>(R.id.mPayMethodTv)!!.text = "未结账"
                    3 -> convertView.findViewById<TextView>(R.id.mPayMethodTv)!!.text = "已结账"
                    4 -> convertView.findViewById<TextView>(R.id.mPayMethodTv)!!.text = "已作废"
                }
                return convertView
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#FF9B2A"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
            }
        }
    }

    /**
     * There are four fixed codes labelled all, dine-in, self-pickup and delivery. As with status,
     * the stored position is the code minus one.
     */
    private fun initTransTypeAdapter() {
        transTypeList = listOf(1, 2, 3, 4)
        typeTagAdapter = object : TagAdapter<Int>(transTypeList) {
            override fun getView(parent: FlowLayout, position: Int, s: Int?): View {
                var convertView: View = inflater.inflate(
                    R.layout.adapter_trans_type_filter_item,
                    parent, false
                )
                when (s) {
                    1 -> convertView.findViewById<TextView>(R.id.mPayMethodTv)!!.text = "全部"
                    2 -> convertView.findViewById<TextView>(R.id.mPayMethodTv)!!.text = "堂食"
                    3 -> convertView.findViewById<TextView>(R.id.mPayMethodTv)!!.text = "自提"
                    4 -> convertView.findViewById<TextView>(R.id.mPayMethodTv)!!.text = "外卖"
                }
                return convertView
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#FF9B2A"))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
            }
        }
    }

    /**
     * Reads the group id and shop id from PreferenceStore. With no shop id it sends no query at
     * all, so the channel and pay-way lists stay empty and confirm skips the pay-way check.
     */
    fun loadInitialData() {
        var groupId = PreferenceStore.getInt("groupID")
        var shopId = PreferenceStore.getString("shopId")
        if (shopId.isNullOrEmpty()) {
            return
        }
        presenter.queryChannel(groupId.toString())
        presenter.querySubject(groupId.toString(), shopId)
    }

    /**
     * Preselects position 0 ("全部") only when selectChannel is an existing empty list. Results are
     * appended, not replaced, so a second call adds every entry again.
     */
    override fun onChannelLoaded(response: QueryChannelResponse) {
        if (filterData.selectChannel.isNullOrEmpty()) {
            filterData.selectChannel?.add(0)
        }
        val channels = response.channels
        if (channels != null) {
            allChannels.addAll(channels)
        }
        var allChannel = QueryChannelResponse.SaasChannel("全部", "")
        // filterData.channel gets "全部" and then every channel unfiltered, so its index i matches
        // tag i only while every channel has a name.
        filterData.channel?.add(allChannel)
        val channelList = response.channels
        channelList?.let {
            for (channel in it) {
                filterData.channel?.add(channel)
            }
        }
        response.channels?.let {
            displayChannels.addAll(it.take(3))
        }
        refreshCards()
    }

    /**
     * The isActive == "1" filter is applied separately for allPayWays, filterData.payWay and
     * displayPayWays. With five active records, one of them unnamed, allPayWays holds 5, payWay
     * holds "全部" plus 4, and displayPayWays holds the first three.
     */
    override fun onSubjectQueryLoaded(response: ShopSubjectQueryResponse) {
        if (filterData.selectPayWay.isNullOrEmpty()) {
            filterData.selectPayWay?.add(0)
        }
        val records = response.records
        if (records != null) {
            allPayWays.addAll(records.filter { it.isActive == "1" })
        }
        // Synthetic "全部" entry placed at position 0 to match the first pay tag. A pay way without
        // a name gets no tag, so it is left out here too.
        var allPayWay = ShopSubjectQueryResponse.ShopSubjectDetail("0", "全部", "0", null, null, null, null, null, "1")
        filterData.payWay?.add(allPayWay)
        val recordList = response.records?.filter { it.isActive == "1" }
        recordList?.let {
            for (record in it) {
                if (!record.subjectName.isNullOrEmpty()) {
                    filterData.payWay?.add(record)
                }
            }
        }
        response.records?.filter { it.isActive == "1" }?.let {
            displayPayWays.addAll(it.take(3))
        }
        refreshCards()
    }

    /**
     * Hands the card the shared adapter and filterData, plus the status listener that changes
     * statusIndex.
     */
    private fun buildStatusCard(adapter: TagAdapter<Int>): Card {
        val builder = Card.Builder(context!!)
        val statusCard = StatusTagCard(0f, Color.WHITE, adapter, filterData)
        builder.withProvider(statusCard)
        statusCard.setLayout(R.layout.card_bill_list_flowlayout)
        statusCard.setTitle("状态")
        statusCard.setTitleColor(R.color.text_light_dark)
        statusCard.withTagClickListener(statusTagClickListener)
        return statusCard.endConfig().build()
    }

    /**
     * Same wiring as the status card, with the type listener changing filterData.type.
     */
    private fun buildTypeCard(adapter: TagAdapter<Int>): Card {
        val builder = Card.Builder(context!!)
        val typeCard = TypeTagCard(10f, Color.WHITE, adapter, filterData)
        builder.withProvider(typeCard)
        typeCard.setLayout(R.layout.card_flowlayout_bill_list)
        typeCard.setTitle("类型")
        typeCard.setTitleColor(R.color.text_light_dark)
        typeCard.withTagClickListener(typeTagClickListener)
        return typeCard.endConfig().build()
    }

    /**
     * Passes payExpandState so the card can show the current state, and adds the expand icon
     * action that toggles it. The count includes unnamed active records, so four active pay ways,
     * one of them unnamed, still shows the icon.
     */
    private fun buildPayWayCard(adapter: TagAdapter<String>): Card {
        // Show the expand icon when there are more than three pay ways
        val showExpandNB = allPayWays.size > 3
        val builder = Card.Builder(context!!)
        val payWayCard = PayWayCard(10f, Color.WHITE, adapter, filterData, payExpandState, showExpandNB)
        builder.withProvider(payWayCard)
        payWayCard.setLayout(R.layout.card_payway_flowlayout)
        payWayCard.setTitle("支付方式")
        payWayCard.setTitleColor(R.color.text_light_dark)
        payWayCard.setOnTagClickListener(payTagClickListener)
        payWayCard.addAction(R.id.mSubScriptIV, filterViewAction)
        return payWayCard.endConfig().build()
    }

    companion object
}
