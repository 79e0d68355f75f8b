/*
 * Lets the user build a transaction filter on one FilteringAccount and hands it back to the host
 * activity. The filter covers a custom time range, a quick date preset, an amount range,
 * transaction types and payment methods. initView loads any incoming filter from the arguments,
 * then creates the time picker, the tag adapters and the listeners, and finally builds five cards
 * into the material list. Tag listeners, text watchers and the picker callback write straight into
 * filteringAccount. A preset tap, a reset or a new filter recreates every adapter and card so they
 * render its current values. The confirm button validates the filter, returns it as the result and
 * finishes the activity.
 */
package com.pelvatix.shop.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.action.ViewAction
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.card.DismissCard
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView
import com.pelvatix.provider.common.data.FilteringAccount
import com.pelvatix.shop.R
import com.pelvatix.shop.accountdetail.AccountTypeCard
import com.pelvatix.shop.accountdetail.AmountRangeCard
import com.pelvatix.shop.accountdetail.PaymentMethodCard
import com.pelvatix.shop.accountdetail.TimeRangeCard
import com.pelvatix.shop.accountdetail.TransactionDateCard
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.SettingsPresenter
import com.pelvatix.shop.presenter.view.DismissCallback
import com.kotlin.base.widgets.HeaderBar
import com.umeng.analytics.MobclickAgent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.math.BigInteger
import java.util.Calendar

class FilteringAccountFragment : BaseBtnMaterialListViewMvpFragment<SettingsPresenter>(), DismissCallback{
    override fun initViews() {
        // The presenter is read on the next line, right after the component's visit(this) call, so
        // this line has to run first.
        DaggerShopComponent.builder().setBaseModule(activityComponent).setOrderServiceConverter(OrderServiceConverter()).build().visit(this)
        presenter.setView(this)
    }

    companion object

    /**
     * Raw trimmed text of the two amount fields, updated on every keystroke by the watchers below.
     * An empty string means no bound on that side, and only the confirm handler turns these values
     * into numbers.
     */
    private var mEndAmount = ""
    private var beginAmount = ""
    /**
     * These adapters and listeners are lateinit because initView and the init*Tags methods create
     * them. The card builders read them, so they must exist before any card is built.
     */
    private lateinit var payMethodTagAdapter: TagAdapter<Int>
    private lateinit var payMethodSelectListener: TagFlowLayout.OnSelectListener
    private lateinit var transactionDateTagAdapter: TagAdapter<String>
    private lateinit var transactionDateClickListener: TagFlowLayout.OnTagClickListener
    private lateinit var typeTagAdapter: TagAdapter<Int>
    private lateinit var typeSelectListener: TagFlowLayout.OnSelectListener
    /**
     * Backing data for the tag adapters. payMethodList holds codes 1 to 4, typeList holds codes 1
     * and 2, and transactionDateList holds four preset labels.
     */
    private lateinit var typeList: List<Int>
    private lateinit var payMethodList: List<Int>
    private lateinit var transactionDateList: List<String>
    private lateinit var inflater: LayoutInflater
    private lateinit var selectDateCardProvider: TimeRangeCard
    private lateinit var timePicker: TimePickerView
    private lateinit var filterViewAction: ViewAction
    /**
     * Tells the shared picker callback which end of the range is being edited: 1 for the start
     * time, 2 for the end time. filterViewAction sets it just before the picker is shown.
     */
    private var timePickerMode = 1
    /**
     * Current cards in on-screen order: select date, date preset, amount, type, payment method.
     * Every rebuild empties this list and fills it again.
     */
    private val cards = mutableListOf<Card>()

    /**
     * Every argument passed here is null, so nothing is selected at first. initView replaces this
     * object when the arguments carry a filter.
     */
    private var filteringAccount: FilteringAccount = FilteringAccount(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after super because it dereferences view!! and needs the inflated layout.
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun buildPayMethodCard(payMethodTagAdapter: TagAdapter<Int>): Card {
        // The card provider receives the same filteringAccount instance that
        // payMethodSelectListener writes to. The bottom-bordered layout is used only by this card,
        // the last one in the list.
        return Card.Builder(context!!).withProvider(PaymentMethodCard(10.0f, -1, payMethodTagAdapter, filteringAccount)).setLayout(R.layout.card_account_pay_flowlayout_with_bottom).setTitle(R.string.tv_payment_method).setTitleResourceColor(R.color.text_light_dark).setOnSelectListener(payMethodSelectListener).endConfig().build()
    }

    private fun buildTypeCard(typeTagAdapter: TagAdapter<Int>): Card {
        return Card.Builder(context!!).withProvider(AccountTypeCard(10.0f, -1, typeTagAdapter, filteringAccount)).setLayout(R.layout.card_account_pay_flowlayout).setTitle(R.string.tv_trans_type).setTitleResourceColor(R.color.text_light_dark).setSelectListener(typeSelectListener).endConfig().build()
    }

    private fun buildTransactionDateCard(transactionDateTagAdapter: TagAdapter<String>): Card {
        // This card has an empty title and a 0f first argument, unlike the 10f used by the type
        // and payment cards. Taps on it go to transactionDateClickListener, which rebuilds every
        // card.
        return Card.Builder(context!!).withProvider(TransactionDateCard(0.0f, 1, transactionDateTagAdapter, filteringAccount)).setLayout(R.layout.card_account_date_flowlayout).setTitle("").setTitleResourceColor(R.color.text_light_dark).setTagClickListener(transactionDateClickListener).endConfig().build()
    }

    private fun buildSelectDateCard(): Card {
        // Display times are stored with dashes and shown with slashes. For example, "Y-03-05
        // 09:07" is shown as "Y/03/05 09:07", and a null or empty value is shown as an empty
        // string.
        val startTime = if (filteringAccount.displayStartTime.isNullOrEmpty()) "" else filteringAccount.displayStartTime!!.replace("-", "/")
        val endTime = if (filteringAccount.displayEndTime.isNullOrEmpty()) "" else filteringAccount.displayEndTime!!.replace("-", "/")
        // Unlike the other builders, this one uses the application context. It reuses the single
        // selectDateCardProvider instance that the picker callback updates. Both time views share
        // filterViewAction, which branches on the tapped view's id.
        return Card.Builder(BaseApplication.context!!).withProvider(selectDateCardProvider)
                .setLayout(R.layout.card_account_select_date)
                .setTitle(R.string.tv_select_trading_time)
                .setTitleResourceColor(R.color.text_light_dark)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .addAction(R.id.mEndTime, filterViewAction)
                .addAction(R.id.mStartTime, filterViewAction)
                .endConfig()
                .build()
    }

    private fun buildMoneyCard(): Card {
        // The amount card gets both watchers, so typing in it updates beginAmount and mEndAmount
        // rather than filteringAccount directly.
        return Card.Builder(context!!).withProvider(AmountRangeCard(beginAmountWatcher, endAmountWatcher, filteringAccount)).setLayout(R.layout.card_account_money_section).endConfig().build()
    }

    private fun initView() {
        // When arguments exist they must hold a FilteringAccount under this key. Otherwise the
        // non-null cast throws.
        arguments?.let {
            filteringAccount = it.getSerializable("filtering_account") as FilteringAccount
        }
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText(R.string.tv_filtering_account)
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar)!!.leftView.visibility = View.VISIBLE
        inflater = LayoutInflater.from(context!!)

        // The picker only allows dates from three months before now up to the current moment.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.MONTH, -3)
        // The picker callback splits the chosen date into fields and zero-pads month, day, hour
        // and minute. Calendar.MONTH counts from 0, so a month index of 2 with day 5 at 9:07
        // becomes "/03/05 09:07" for display and "-03-05 09:07" for the parameter string.
        val builder = TimePickerBuilder(activity, OnTimeSelectListener { date, v, position ->
            if (date != null) {
                val c = Calendar.getInstance()
                c.time = date
                val month = c.get(Calendar.MONTH)
                val year = c.get(Calendar.YEAR)
                val day = c.get(Calendar.DAY_OF_MONTH)
                val hour = c.get(Calendar.HOUR_OF_DAY)
                val minute = c.get(Calendar.MINUTE)
                val monthStr = if (month + 1 < 10) {
                    "0${month + 1}"
                } else {
                    "${month + 1}"
                }
                val dayStr = if (day < 10) {
                    "0$day"
                } else {
                    "$day"
                }
                val hourStr = if (hour < 10) {
                    "0${hour}"
                } else {
                    "$hour"

                }
                val minStr = if (minute < 10) {
                    "0${minute}"
                } else {
                    "$minute"

                }
                val displayDateTime = "$year/$monthStr/$dayStr $hourStr:$minStr"
                val paramsDateTime = "$year-$monthStr-$dayStr $hourStr:$minStr"
               // A start time gets ":00" and an end time gets ":59" before conversion, so the
               // range covers the whole chosen end minute. In both cases updateTimeDescribe runs
               // next to rematch the presets.
               when (timePickerMode) {
                   1->{
                       filteringAccount.displayStartTime = paramsDateTime
                       filteringAccount.startTime = CommonUtils.parseDateTimeToSeconds("$paramsDateTime:00")
                       selectDateCardProvider.setStartTime(displayDateTime)
                       updateTimeDescribe()
                       //这个用来显示控件上的TextView时间
                       val adapter = view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter
                       adapter?.notifyDataSetChanged()
                   }
                   2->{
                       filteringAccount.displayEndTime = paramsDateTime
                       filteringAccount.endTime = CommonUtils.parseDateTimeToSeconds("$paramsDateTime:59")
                       selectDateCardProvider.setEndTime(displayDateTime)
                       updateTimeDescribe()
                       // Notifying the list adapter makes the date card redraw with the times just
                       // set on selectDateCardProvider.
                       val adapter = view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter
                       adapter?.notifyDataSetChanged()
                   }
                   else->{
                   }
               }
            }
        })

        // The callback reads the date only down to the minute. Seconds come later from the fixed
        // ":00" and ":59" suffixes.
        builder.setType(booleanArrayOf(true, true, true, true, true, false))
        builder.setRangeDate(startDate, selectedDate)
        timePicker = builder.build()
        val alwaysTrueTagClickListener = TagFlowLayout.OnTagClickListener { _, _, _ -> true }
        val alwaysTrueTagClickListenerAlt = TagFlowLayout.OnTagClickListener { _, _, _ -> true }
        // The listener receives the selected tag positions and joins them into a comma-terminated
        // string. For example, positions 0 and 2 give "0,2,". These are list positions, not the
        // payment codes 1 to 4.
        payMethodSelectListener = TagFlowLayout.OnSelectListener {
            val stringBuffer = java.lang.StringBuilder()
            for (itemIndex in it){
                stringBuffer.append("$itemIndex,")
            }
            filteringAccount.selectPaymethodIndex = stringBuffer.toString()
        }
        // Same encoding as payMethodSelectListener, for the two transaction types at positions 0
        // and 1.
        typeSelectListener = TagFlowLayout.OnSelectListener {
            val stringBuffer = java.lang.StringBuilder()
            for (itemIndex in it){
                stringBuffer.append("$itemIndex,")
            }
            filteringAccount.selectTypeIndex = stringBuffer.toString()
        }
        // A preset tap stores its position, copies the matching label and fills both the display
        // bounds and the numeric bounds. The day offsets 0, -2, -6 and -29 line up with the gaps
        // 0, 2, 6 and 29 that updateTimeDescribe checks, so it recognizes a preset chosen here.
        transactionDateClickListener = TagFlowLayout.OnTagClickListener { view, position, parent ->
            filteringAccount.selectTransactionDateIndex = position
            when(position){
                0->{
                    filteringAccount.timeescribe = transactionDateList[0]
                    var selectedDate = Calendar.getInstance()
                    filteringAccount.displayStartTime = CommonUtils.formatDayBoundary(selectedDate, 0, 0)
                    selectedDate = Calendar.getInstance()
                    filteringAccount.displayEndTime = CommonUtils.formatDayBoundary(selectedDate, 0, 1)
                    filteringAccount.startTime = CommonUtils.getTodayStart()
                    filteringAccount.endTime = CommonUtils.getTodayEnd()
                }
                1->{
                    filteringAccount.timeescribe = transactionDateList[1]
                    var selectedDate = Calendar.getInstance()
                    filteringAccount.displayStartTime = CommonUtils.formatDayBoundary(selectedDate, -2, 0)
                    selectedDate = Calendar.getInstance()
                    filteringAccount.displayEndTime = CommonUtils.formatDayBoundary(selectedDate, 0, 1)
                    filteringAccount.startTime = CommonUtils.getDayStart(-2)
                    filteringAccount.endTime = CommonUtils.getTodayEnd()
                }
                2->{
                    filteringAccount.timeescribe = transactionDateList[2]
                    var selectedDate = Calendar.getInstance()
                    filteringAccount.displayStartTime = CommonUtils.formatDayBoundary(selectedDate, -6, 0)
                    selectedDate = Calendar.getInstance()
                    filteringAccount.displayEndTime = CommonUtils.formatDayBoundary(selectedDate, 0, 1)
                    filteringAccount.startTime = CommonUtils.getDayStart(-6)
                    filteringAccount.endTime = CommonUtils.getTodayEnd()
                }
                3->{
                    filteringAccount.timeescribe = transactionDateList[3]
                    var selectedDate = Calendar.getInstance()
                    filteringAccount.displayStartTime = CommonUtils.formatDayBoundary(selectedDate, -29, 0)
                    selectedDate = Calendar.getInstance()
                    filteringAccount.displayEndTime = CommonUtils.formatDayBoundary(selectedDate, 0, 1)
                    filteringAccount.startTime = CommonUtils.getDayStart(-29)
                    filteringAccount.endTime = CommonUtils.getTodayEnd()

                }
            }
            // Every card is recreated so the date card shows the new bounds. Returning true
            // reports the tap as handled.
            rebuildCards()
            true
        }
        // This provider must exist before buildSelectDateCard runs at the end of initView.
        selectDateCardProvider = TimeRangeCard()
        DismissCard(0, 10f, true)
        //重置按钮
        view!!.findViewById<Button>(R.id.mResetBn)!!.setOnClickListener {
            resetToThreeMonths()
        }
        view!!.findViewById<Button>(R.id.mDetermineBn)!!.setOnClickListener {
            //未选中类型
            val selectPaymentMethodIndexBinary = filteringAccount.selectPaymethodIndex
            // Selected positions can only be 0 to 3, so any non-empty selection string contains
            // one of these digits. Both null and "" fail this check and show the hint.
            if (selectPaymentMethodIndexBinary==null||!selectPaymentMethodIndexBinary.contains("0")&&!selectPaymentMethodIndexBinary.contains("1")&&!selectPaymentMethodIndexBinary.contains("2")&&!selectPaymentMethodIndexBinary.contains("3")){
                Toast.makeText(requireActivity(), R.string.tv_select_at_least_one_style, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val selectTypeIndexBinary = filteringAccount.selectTypeIndex
            // The type string must contain position 0 or 1, meaning at least one of the two types
            // is selected.
            if (selectTypeIndexBinary==null||!selectTypeIndexBinary.contains("0")&&!selectTypeIndexBinary.contains("1")){
                Toast.makeText(requireActivity(), R.string.tv_select_at_least_one_trans_type, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            //起始时间没选
            if (filteringAccount.startTime.isNullOrEmpty()){
                Toast.makeText(requireActivity(), "请选择开始时间", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            //结束时间没选
            if (filteringAccount.endTime.isNullOrEmpty()){
                Toast.makeText(requireActivity(), "请选择结束时间", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            //起始时间大于结束时间
            if (filteringAccount.endTime!!.toLong()<filteringAccount.startTime!!.toLong()){
                Toast.makeText(requireActivity(), R.string.tv_date_hint, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Both bounds are compared as whole numbers with BigInteger. For example, a begin of
            // 50 and an end of 20 stops here with the money hint. When either side is empty, no
            // comparison is made.
            val beginAmountStr = getBeginAmount()
            val endAmountStr = getEndAmount()
            if (!beginAmountStr.isNullOrEmpty()&&!endAmountStr.isNullOrEmpty()){
                if (BigInteger(endAmountStr)<BigInteger(beginAmountStr)){
                    Toast.makeText(requireActivity(), R.string.tv_money_hint, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // An empty field leaves that side unbounded, which is stored as null.
            if (beginAmountStr.isNullOrEmpty()){
                filteringAccount.beginAccount = null
            }else{
                filteringAccount.beginAccount = BigInteger(beginAmountStr)
            }
            if (!endAmountStr.isNullOrEmpty()){
                // An explicit maximum of 0 is rejected, while an empty maximum is allowed and
                // stored as null.
                if (BigInteger(endAmountStr)==BigInteger("0")){
                    Toast.makeText(requireActivity(), R.string.tv_max_value_not_zero, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                filteringAccount.endAccount = BigInteger(endAmountStr)
            }else{
                filteringAccount.endAccount = null
            }


            // Records a "filter" analytics event each time a valid filter is confirmed.
            MobclickAgent.onEvent(context, "filter")
            // The result goes back under the same "filtering_account" key that initView reads
            // from the arguments.
            val intent = Intent()
            intent.putExtra("filtering_account",filteringAccount)
            // The filter goes back as the activity result with RESULT_OK. The host activity is
            // then closed.
            activity!!.setResult(Activity.RESULT_OK, intent)
            activity!!.finish()
        }
        // Hides the soft keyboard, sets timePickerMode from the tapped view's id and opens the
        // picker. The picker is preset to the stored time, or to now when none is stored.
        filterViewAction = ViewAction(BaseApplication.context!!).setListener { view, card ->
            hideKeyboard()
            when (view?.id) {
                R.id.mStartTime -> {
                    timePickerMode = 1
                    if (filteringAccount.displayStartTime.isNullOrEmpty()){
                        val selectedDate = Calendar.getInstance()
                        timePicker.setDate(selectedDate)

                        timePicker.show()
                    }else{
                        // Parses a stored "Y-MM-DD HH:mm" value. Leading zeros are stripped from
                        // month and day, and hour and minute default to "0" when there is no
                        // colon. For example, "Y-03-05 09:07" gives month 3, day 5, hour 9 and
                        // minute 7. The month is then lowered by one because Calendar counts
                        // months from 0.
                        var year = filteringAccount.displayStartTime!!.split(if (filteringAccount.displayStartTime!!.contains("-")) "-" else "/")[0]
                        var month = filteringAccount.displayStartTime!!.split("-")[1]
                        if (month[0]=='0')
                            month = month.substring(1)
                        var day = filteringAccount.displayStartTime!!.split("-")[2].split(" ")[0]
                        if (day[0]=='0')
                            day = day.substring(1)
                        var hour = filteringAccount.displayStartTime!!.split("-")[2].split(" ")[1].run { if (this.contains(":")) this.split(":")[0] else "0" }
                        var minutes = filteringAccount.displayStartTime!!.split("-")[2].split(" ")[1].run { if (this.contains(":")) this.split(":")[1] else "0" }
                        val selectedDate = Calendar.getInstance()
                        selectedDate.set(year.toInt(), month.toInt()-1, day.toInt(), hour.toInt(), minutes.toInt())
                        timePicker.setDate(selectedDate)
                        timePicker.show()
                    }
                }
                R.id.mEndTime -> {
                    timePickerMode = 2
                    if (filteringAccount.displayEndTime.isNullOrEmpty()){
                        val selectedDate = Calendar.getInstance()
                        timePicker.setDate(selectedDate)
                        timePicker.show()
                    }else{
                        // Applies the same parsing as the start branch to displayEndTime.
                        var year = filteringAccount.displayEndTime!!.split(if (filteringAccount.displayEndTime!!.contains("-")) "-" else "/")[0]
                        var month = filteringAccount.displayEndTime!!.split("-")[1]
                        if (month[0]=='0')
                            month = month.substring(1)
                        var day = filteringAccount.displayEndTime!!.split("-")[2].split(" ")[0]
                        if (day[0]=='0')
                            day = day.substring(1)
                        var hour = filteringAccount.displayEndTime!!.split("-")[2].split(" ")[1].run { if (this.contains(":")) this.split(":")[0] else "0" }
                        var minutes = filteringAccount.displayEndTime!!.split("-")[2].split(" ")[1].run { if (this.contains(":")) this.split(":")[1] else "0" }
                        val selectedDate = Calendar.getInstance()
                        selectedDate.set(year.toInt(), month.toInt()-1, day.toInt(), hour.toInt(), minutes.toInt())
                        timePicker.setDate(selectedDate)
                        timePicker.show()
                    }
                }
            }
        }
        // The adapters have to exist before the builders run, because each builder takes the
        // adapter fields. The order of the add calls sets the on-screen card order.
        initPayMethodTags()
        initTypeTags()
        initTransactionDateTags()
        cards.add(buildSelectDateCard())
        cards.add(buildTransactionDateCard(transactionDateTagAdapter))
        cards.add(buildMoneyCard())
        cards.add(buildTypeCard(typeTagAdapter))
        cards.add(buildPayMethodCard(payMethodTagAdapter))
        addCards(cards)
    }

    /**
     * Resets to a fresh filter whose only value is the three-month label, with all times, amounts
     * and selections cleared. After a reset, the confirm button requires new times before it will
     * accept.
     */
    private fun resetToThreeMonths(){
        val timeescribe = context!!.getString(R.string.tv_nearly_three_months)
        filteringAccount = FilteringAccount(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, timeescribe)
        beginAmount = ""
        mEndAmount = ""
        initPayMethodTags()
        initTypeTags()
        initTransactionDateTags()
        cards.clear()
        // Both the local list and the list's adapter are emptied before the five cards are added
        // again.
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.clearAll()
        cards.add(buildSelectDateCard())
        cards.add(buildTransactionDateCard(transactionDateTagAdapter))
        cards.add(buildMoneyCard())
        cards.add(buildTypeCard(typeTagAdapter))
        cards.add(buildPayMethodCard(payMethodTagAdapter))
        addCards(cards)
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()
    }

    /**
     * Rematches a custom range to a preset. A preset matches only when the range starts at 00:00
     * on the preset's first day, ends today at 23:59 and has the expected day gap. When one
     * matches, its index and label are set. Otherwise the index is cleared and the label becomes
     * the slashed range.
     */
    private fun updateTimeDescribe() {
        // 显示时间段信息
        val endTimeStr = filteringAccount.endTime
        val startTimeStr = filteringAccount.startTime
        // Both numeric bounds are needed. If one is missing, the label and index keep their
        // previous values.
        if ((endTimeStr.isNullOrEmpty()) || (startTimeStr.isNullOrEmpty())) {
            return
        }
        //计算所选的时间段的天数
        val gap = CommonUtils.daysBetween(endTimeStr, startTimeStr)
        val startDisplayTimeStr = filteringAccount.displayStartTime
        val endDisplayTimeStr = filteringAccount.displayEndTime
        val today = Calendar.getInstance()


        val todayYear = "${today.get(Calendar.YEAR)}"
        // Pads to two digits so the result matches the picker's format. For example, 3 becomes
        // "03" and 12 stays "12".
        val todayMonth = "${today.get(Calendar.MONTH) + 1}".run { if (this.toInt()>9){this}else{"0$this"} }
        val todayDayOfMonth = "${today.get(Calendar.DAY_OF_MONTH)}".run { if (this.toInt()>9){this}else{"0$this"} }
        
        
        val c3Three = Calendar.getInstance()
        // Calendar.add carries across month and year ends. For example, two days before the 1st of
        // a month lands in the previous month.
        c3Three.add(Calendar.DAY_OF_YEAR,-2)
        val threeYear = "${c3Three.get(Calendar.YEAR)}"
        val threeMonth = "${c3Three.get(Calendar.MONTH) + 1}".run { if (this.toInt()>9){this}else{"0$this"} }
        val threeDayOfMonth = "${c3Three.get(Calendar.DAY_OF_MONTH)}".run { if (this.toInt()>9){this}else{"0$this"} }
        
        val c3Seven = Calendar.getInstance()
        c3Seven.add(Calendar.DAY_OF_YEAR,-6)
        val sevenYear = "${c3Seven.get(Calendar.YEAR)}"
        val sevenMonth = "${c3Seven.get(Calendar.MONTH) + 1}".run { if (this.toInt()>9){this}else{"0$this"} }
        val sevenDayOfMonth = "${c3Seven.get(Calendar.DAY_OF_MONTH)}".run { if (this.toInt()>9){this}else{"0$this"} }
        
        val c3Month = Calendar.getInstance()
        c3Month.add(Calendar.DAY_OF_YEAR,-29)
        val monthYear = "${c3Month.get(Calendar.YEAR)}"
        val monthMonth = "${c3Month.get(Calendar.MONTH) + 1}".run { if (this.toInt()>9){this}else{"0$this"} }
        val monthDayOfMonth = "${c3Month.get(Calendar.DAY_OF_MONTH)}".run { if (this.toInt()>9){this}else{"0$this"} }
        val todayEnd = "$todayYear-$todayMonth-$todayDayOfMonth 23:59"
        // The today preset needs the full day, from 00:00 to 23:59, with a gap of 0.
        val isToday = startDisplayTimeStr == "$todayYear-$todayMonth-$todayDayOfMonth 00:00"&&endDisplayTimeStr == "$todayYear-$todayMonth-$todayDayOfMonth 23:59" && gap==0
        val isThreeDays = startDisplayTimeStr == "$threeYear-$threeMonth-$threeDayOfMonth 00:00" && endDisplayTimeStr == todayEnd && gap == 2
        val isOneWeek = startDisplayTimeStr == "$sevenYear-$sevenMonth-$sevenDayOfMonth 00:00" && endDisplayTimeStr ==todayEnd &&  gap == 6
        val isOneMonth = startDisplayTimeStr == "$monthYear-$monthMonth-$monthDayOfMonth 00:00" && endDisplayTimeStr == todayEnd && gap == 29

        val timeescribe = when{
            isToday->{
                filteringAccount.selectTransactionDateIndex = 0
                "今天"
            }
            isThreeDays->{
                filteringAccount.selectTransactionDateIndex = 1
                "近3天"
            }
            isOneWeek->{
                filteringAccount.selectTransactionDateIndex = 2
                "近7天"
            }
            isOneMonth->{
                filteringAccount.selectTransactionDateIndex = 3
                "近一个月"
            }
            else->{
                filteringAccount.selectTransactionDateIndex = null
                // With no matching preset, the label is "start～end" with slashes, for example
                // "Y/03/01 08:00～Y/03/09 18:30". If the end is missing, the label is just the
                // start.
                var timeRange = if (startDisplayTimeStr.isNullOrEmpty()) "" else startDisplayTimeStr!!.replace("-", "/")
                if (!endDisplayTimeStr.isNullOrEmpty()) {
                    timeRange = "${timeRange}～${endDisplayTimeStr!!.replace("-", "/")}"
                }
                timeRange
            }

        }
        filteringAccount.timeescribe = timeescribe
    }

    /**
     * Only onTextChanged does any work. It stores the trimmed text, so a field holding only spaces
     * counts as empty.
     */
    private var endAmountWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setEndAmount(s!!.trim().toString())
        }
    }

    private var beginAmountWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setBeginAmount(s!!.trim().toString())
        }
    }

    /**
     * Plain accessors for the amount text. The confirm handler reads these values, not
     * filteringAccount's amounts.
     */
    fun setEndAmount(amountStr: String) {
        mEndAmount = amountStr
    }

    fun getEndAmount(): String {
        return mEndAmount
    }

    fun setBeginAmount(amountStr: String) {
        beginAmount = amountStr
    }

    fun getBeginAmount(): String {
        return beginAmount
    }

    /**
     * Uses the decor view's window token to hide the keyboard. Nothing happens if there is no
     * activity or no decor view yet. Any exception is printed and swallowed.
     */
    fun hideKeyboard() {
        try {
            activity?.let {
                val view = it.window.peekDecorView()
                if (view != null) {
                    val inputmanger = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Builds the payment tags for codes 1 to 4. getView maps each code to its string resource.
     * Selection switches the tag to the checked background with orange text, and deselection
     * restores the gray border and gray text.
     */
    private fun initPayMethodTags(){
        payMethodList = listOf(1, 2, 3, 4)
        payMethodTagAdapter = object : TagAdapter<Int>(payMethodList){
            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
            }

            override fun getView(parent: FlowLayout?, position: Int, t: Int?): View {
                val view = inflater.inflate(R.layout.adapter_pay_method_item, parent, false)
                when (t) {
                    2 -> view.findViewById<TextView>(R.id.mPayMethodTv)!!.text = getString(R.string.tv_payment_method_weixin_pay)
                    1 -> view.findViewById<TextView>(R.id.mPayMethodTv)!!.text = getString(R.string.tv_payment_method_zhifubao)
                    3 -> view.findViewById<TextView>(R.id.mPayMethodTv)!!.text = getString(R.string.tv_payment_method_union_pay)
                    4 -> view.findViewById<TextView>(R.id.mPayMethodTv)!!.text = getString(R.string.tv_payment_method_other)
                }
                val lp = view.layoutParams as MarginLayoutParams
                // Only the first three positions get a 10dp right margin, so with four tags the
                // last one has no trailing gap.
                if (position == 0 || position == 1 || position == 2) {
                    lp.rightMargin = CommonUtils.dpToPx(10f)
                    view.layoutParams = lp
                }
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                // 选中时候的样式
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#FF9B2A"))
            }
        }
    }

    /**
     * Builds the two type tags. Position 0 holds code 1 and position 1 holds code 2, which are the
     * positions that the confirm check looks for.
     */
    private fun initTypeTags(){
        typeList = listOf(1, 2)
        typeTagAdapter = object : TagAdapter<Int>(typeList){
            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.border_bottom_gray)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#555555"))
            }

            override fun getView(parent: FlowLayout?, position: Int, t: Int?): View {
                val view = inflater.inflate(R.layout.adapter_trans_type_item, parent, false)
                when (t) {
                    1 -> view.findViewById<TextView>(R.id.mPayMethodTv)!!.text = getString(R.string.tv_trans_type_consume)
                    2 -> view.findViewById<TextView>(R.id.mPayMethodTv)!!.text = getString(R.string.tv_trans_type_refuse)
                }
                val lp = view.layoutParams as MarginLayoutParams
                if (position == 0 || position == 1 || position == 2) {
                    lp.rightMargin = CommonUtils.dpToPx(10f)
                    view.layoutParams = lp
                }

                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                // 选中时候的样式
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mPayMethodTv)?.setTextColor(Color.parseColor("#FF9B2A"))
            }
        }
    }

    /**
     * The order of these four labels must match positions 0 to 3 in transactionDateClickListener
     * and the indices set in updateTimeDescribe.
     */
    private fun initTransactionDateTags(){
        transactionDateList = listOf(getString(R.string.tv_today), getString(R.string.tv_nearly_three_days), getString(R.string.tv_nearly_seven_days), getString(R.string.tv_nearly_one_month))
        transactionDateTagAdapter = object : TagAdapter<String>(transactionDateList){
            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                view?.setBackgroundResource(R.drawable.label_normal)
                view?.findViewById<TextView>(R.id.mTransactionDateTv)?.setTextColor(Color.parseColor("#555555"))
            }

            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = inflater.inflate(R.layout.adapter_transaction_date_item, parent, false)
                t?.let { view.findViewById<TextView>(R.id.mTransactionDateTv)!!.text = it }
                val lp = view.layoutParams as MarginLayoutParams
                if (position == 0 || position == 1 || position == 2) {
                    lp.rightMargin = CommonUtils.dpToPx(10f)
                    view.layoutParams = lp
                }

                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                // 选中时候的样式
                view?.setBackgroundResource(R.drawable.label_checked)
                view?.findViewById<TextView>(R.id.mTransactionDateTv)?.setTextColor(Color.parseColor("#FF9B2A"))
            }
        }
    }

    /**
     * Recreates all adapters and cards from the current filteringAccount, then redraws the list.
     * setFilteringAccount calls this method.
     */
    private fun refreshCards(){
        initPayMethodTags()
        initTypeTags()
        initTransactionDateTags()
        cards.clear()
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.clearAll()
        cards.add(buildSelectDateCard())
        cards.add(buildTransactionDateCard(transactionDateTagAdapter))
        cards.add(buildMoneyCard())
        cards.add(buildTypeCard(typeTagAdapter))
        cards.add(buildPayMethodCard(payMethodTagAdapter))
        addCards(cards)
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()
    }

    /**
     * Performs the same steps as refreshCards. It is called after a date preset is tapped.
     */
    private fun rebuildCards(){
        initPayMethodTags()
        initTypeTags()
        initTransactionDateTags()
        cards.clear()
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.clearAll()
        cards.add(buildSelectDateCard())
        cards.add(buildTransactionDateCard(transactionDateTagAdapter))
        cards.add(buildMoneyCard())
        cards.add(buildTypeCard(typeTagAdapter))
        cards.add(buildPayMethodCard(payMethodTagAdapter))
        addCards(cards)
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.notifyDataSetChanged()
    }

    /**
     * This must only be called once the view exists and initView has run, because it uses view!!
     * and the lateinit inflater and listeners.
     */
    fun setFilteringAccount(filteringAccount: FilteringAccount){
        // Only filteringAccount is replaced here. The typed amount text in beginAmount and
        // mEndAmount stays as it was.
        this.filteringAccount = filteringAccount
        refreshCards()
    }
}
