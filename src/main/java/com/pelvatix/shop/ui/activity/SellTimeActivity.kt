/*
 * Lets the user set a batch sale-time rule for the foods passed in as "info", then submits it
 * through BatchUpdateFoodPresenter. Two checkboxes choose between all-day sale and a custom
 * window. The custom window is built from a date picker, a time picker and a weekday screen that
 * is opened through ARouter with request code 1005. The shared pickerMode field tells each
 * picker's select callback which field to fill, so every click listener sets it before showing a
 * picker. On OK the chosen text is validated and turned into a BatchUpdatedFields object, and the
 * presenter's answer arrives in showBatchUpdate, which closes the screen with RESULT_OK.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore as PreferenceUtils
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewNewReq
import com.pelvatix.shop.data.protocol.response.DateEndResponse
import com.pelvatix.shop.data.protocol.response.DateStartResponse
import com.pelvatix.shop.data.protocol.response.TimeEndResponse
import com.pelvatix.shop.data.protocol.response.TimeStartResponse
import com.pelvatix.shop.data.protocol.response.WeekListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.BatchUpdateFoodPresenter
import com.pelvatix.shop.presenter.view.ShopBatchUpdateView
import kotlinx.android.synthetic.main.activity_sell_time.*
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

/**
 * Registered under this route path; the weekday screen below is opened the same way, by path
 * rather than by class.
 */
@Route(path = "/hualalapay_shop/sell_time")
class SellTimeActivity : BaseMvpActivity<BatchUpdateFoodPresenter>(),ShopBatchUpdateView {
    /**
     * The component is built and given this activity through visit before attachView is called on
     * presenter, so that call comes last.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.attachView(this)
    }

    /**
     * Presenter callback: only a true isBack shows the success toast, returns an empty RESULT_OK
     * intent to the caller and finishes; the echoed fields are not read here.
     */
    override fun showBatchUpdate(isBack: Boolean, bean: UpdateMultiShopFoodNewNewReq.BatchUpdatedFields) {
        if (isBack) {
            showToast("修改成功")
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Both pickers are created at the end of setupListeners through initDatePicker and
     * initTimePicker, before any click can show them.
     */
    private lateinit var datePicker: TimePickerView
    private lateinit var timePicker: TimePickerView

    /**
     * Last picked values, kept so that reopening a picker starts from them; the date objects hold
     * the zero-based Calendar month. weekList is also sent back to the weekday screen and is null
     * when no weekday is chosen.
     */
    var dateStart: DateStartResponse? = null
    var dateEnd: DateEndResponse? = null
    var weekList: WeekListResponse? = null
    var timeStart: TimeStartResponse? = null
    var timeEnd: TimeEndResponse? = null
    // 1: 开始, 2: 结束
    private var pickerMode = 1


    /**
     * Filled from the "info" extra by the generated ARouter injector; the OK handler refuses to
     * submit while it is null.
     */
    @JvmField
    @Autowired(name = "info")
    var foodIds: ArrayList<UpdateMultiShopFoodNewNewReq.FoodIDs>? = null

    companion object {}



    /**
     * Handles the weekday screen's reply. Worked example: items 星期一 and 星期三 build "/星期一/星期三", the
     * leading slash is cut to give "星期一/星期三", the 星期 prefixes are dropped to give "一/三", and the
     * label shows "星期一/三".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1005 && data != null) {
            val resposne = data.getSerializableExtra("week_info") as WeekListResponse
            if (resposne != null) {
                var week = ""
                val list = resposne.list
                if(list != null){
                    for(item in list){
                       if(!TextUtils.isEmpty(item.week)){
                           week += "/" + item.week
                       }
                    }
                }
                // An empty joined string, from no list or only blank week names, clears weekList,
                // and the OK handler then stops with a prompt to choose weekdays.
                if (!TextUtils.isEmpty(week)) {
                    val firstChar = week.substring(0, 1)
                    if (firstChar == "/") {
                        val length = week.length
                        week = week.substring(1, length)
                    }
                    if (week.contains("星期")) {
                        week = week.replace("星期", "")
                    }
                    mWeekScopeTv.text = "星期$week"
                    weekList = resposne
                } else {
                    mWeekScopeTv.text = "未设置"
                    weekList = null
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sell_time)
        setupListeners()
    }

    private fun setupListeners() {
        // The checkboxes act as a pair. Checking one unchecks the other, and unchecking one is
        // undone unless the other is checked, so after any toggle exactly one stays checked.
        // Choosing all-day sale also hides the custom section.
        mAllSellCK.setOnCheckedChangeListener { _, b ->
            if (b) {
                mAutoDefineLL.visibility = View.INVISIBLE
                mAutoSellCK.isChecked = false
            } else {
                if (!mAutoSellCK.isChecked) mAllSellCK.isChecked = true
            }
        }

        mAutoSellCK.setOnCheckedChangeListener { _, b ->
            if (b) {
                mAutoDefineLL.visibility = View.VISIBLE
                mAllSellCK.isChecked = false
            } else {
                if (!mAllSellCK.isChecked) mAutoSellCK.isChecked = true
            }
        }

        // Opens the date picker in start mode at the stored start date, or at today when there is
        // none. The stored month is zero-based, which matches Calendar.set. If any part of the
        // stored date is empty, the picker stays at today.
        mDataStartTimeRL.setOnClickListener {
            pickerMode = 1
            if (dateStart != null) {
                dateStart?.let {
                    val calenda = Calendar.getInstance()
                    if(it.year.isNullOrEmpty() || it.month.isNullOrEmpty() || it.day.isNullOrEmpty()){}
                    else calenda.set(it.year?.toInt() ?: 0, it.month?.toInt() ?: 0, it?.day?.toInt() ?: 0) // 设置历史日期
                    datePicker.setDate(calenda)
                }
            } else {
                val calenda = Calendar.getInstance()
                datePicker.setDate(calenda)
            }
            datePicker.show()
        }

        mDataEndTimeRL.setOnClickListener {
            pickerMode = 2
            if (dateEnd != null) {
                dateEnd?.let {
                    val calenda = Calendar.getInstance()
                    if(it.year.isNullOrEmpty() || it.month.isNullOrEmpty() || it.day.isNullOrEmpty()){}
                    else calenda.set(it.year?.toInt() ?: 0, it.month?.toInt() ?: 0, it.day?.toInt() ?: 0)
                    datePicker.setDate(calenda)
                }
            } else {
                val calenda = Calendar.getInstance()
                datePicker.setDate(calenda)
            }
            datePicker.show()
        }

        // Sends the current selection so the weekday screen can show it; the reply comes back to
        // onActivityResult under request code 1005.
        mWeekScopeRL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/select_week")
                    .withSerializable("week_info", weekList)
                    .navigation(this@SellTimeActivity, 1005)
        }

        mTimeStartTimeRL.setOnClickListener {
            pickerMode = 1
            if (timeStart != null) {
                timeStart?.let {
                    val calenda = Calendar.getInstance()
                    if(it.hour.isNullOrEmpty() || it.minute.isNullOrEmpty() || it.second.isNullOrEmpty()){}
                    else {
                        calenda[Calendar.HOUR_OF_DAY] = it.hour?.toInt() ?: 0
                        calenda[Calendar.MINUTE] = it.minute?.toInt() ?: 0
                        calenda[Calendar.SECOND] = it.second?.toInt() ?: 0
                    }
                    timePicker.setDate(calenda)
                }
            } else {
                // With no stored start, the picker opens at 00:00:00, the lower bound of the
                // all-day window that the OK handler leaves out of the time task.
                val calenda = Calendar.getInstance()
                calenda[Calendar.HOUR_OF_DAY] = 0
                calenda[Calendar.MINUTE] = 0
                calenda[Calendar.SECOND] = 0
                timePicker.setDate(calenda)
            }
            timePicker.show()
        }

        mTimeEndTimeRL.setOnClickListener {
            pickerMode = 2
            if (timeEnd != null) {
                timeEnd?.let {
                    val calenda = Calendar.getInstance()
                    if(it.hour.isNullOrEmpty() || it.minute.isNullOrEmpty() || it.second.isNullOrEmpty()){}
                    else {
                        calenda[Calendar.HOUR_OF_DAY] = it.hour?.toInt() ?: 0
                        calenda[Calendar.MINUTE] = it.minute?.toInt() ?: 0
                        calenda[Calendar.SECOND] = it.second?.toInt() ?: 0
                    }
                    timePicker.setDate(calenda)
                }
            } else {
                // With no stored end, the picker opens at 23:59:59, the upper bound of that same
                // all-day window.
                val calenda = Calendar.getInstance()
                calenda[Calendar.HOUR_OF_DAY] = 23
                calenda[Calendar.MINUTE] = 59
                calenda[Calendar.SECOND] = 59
                timePicker.setDate(calenda)
            }
            timePicker.show()
        }

        // startYear is ten years ahead and endYear ten years back, so passing (endYear, startYear)
        // limits both pickers to the span from ten years ago to ten years ahead.
        val startYear = Calendar.getInstance()
        startYear.add(Calendar.YEAR, 10)
        val endYear = Calendar.getInstance()
        endYear.add(Calendar.YEAR, -10)
        initDatePicker(endYear, startYear)
        initTimePicker(endYear, startYear)

        // Validates the custom window, then maps the screen into BatchUpdatedFields and submits
        // it. Each failed check shows a toast and returns without calling the presenter.
        mOK.setOnClickListener {

            val optionStartTime: String?
            val optionEndTime: String?

            val timeTask = mutableListOf<JSONObject>()
            var taskType = ""



            if (mAutoSellCK.isChecked) {
                // Separators are stripped so the values can be compared as numbers: a yyyy-MM-dd
                // label becomes an eight-digit yyyyMMdd number, and "08:30:00" becomes 083000,
                // read as 83000. The pickers' zero padding keeps these numbers in the same order
                // as the dates and times.
                var startDate = mDataStartTimeTv.text.toString().trim()
                if (startDate.isNotEmpty() && startDate.contains("-")) {
                    startDate = startDate.replace("-","")
                }
                var endDate = mDataEndTimeTv.text.toString().trim()
                if (endDate.isNotEmpty() && endDate.contains("-")) {
                    endDate = endDate.replace("-","")
                }
                var dateTimeS = mTimeStartTimeTv.text.toString().trim()
                if (dateTimeS.isNotEmpty() && dateTimeS.contains(":")) {
                    dateTimeS = dateTimeS.replace(":","")
                }
                var dateTimeE = mTimeEndTimeTv.text.toString().trim()
                if (dateTimeE.isNotEmpty() && dateTimeE.contains(":")) {
                    dateTimeE = dateTimeE.replace(":","")
                }


                // These checks run before the BigDecimal comparisons, so the comparisons happen
                // only once both dates and the weekdays have been chosen.
                if (dateStart == null) {
                    showToast("请选择开始日期")
                    return@setOnClickListener
                }

                if (dateEnd == null) {
                    showToast("请选择结束日期")
                    return@setOnClickListener
                }

                if (weekList == null) {
                    showToast("请选择星期")
                    return@setOnClickListener
                }

                // A compareTo result of -1 means the end is earlier than the start. Equal values
                // pass, so a single-day window, or a time window whose start equals its end, is
                // accepted.
                if (BigDecimal(endDate).compareTo(BigDecimal(startDate)) == -1) {
                    showToast("开始日期不能大于结束日期")
                    return@setOnClickListener
                }

                if (BigDecimal(dateTimeE).compareTo(BigDecimal(dateTimeS)) == -1) {
                    showToast("开始时间不能大于结束时间")
                    return@setOnClickListener
                }
            }

            // The date bounds are sent with their dashes kept, unlike the stripped copies used for
            // comparison; all-day sale sends null for both.
            if (mAutoSellCK.isChecked) {
                optionStartTime = mDataStartTimeTv.text.toString().trim()
                optionEndTime = mDataEndTimeTv.text.toString().trim()
            }else{
                optionStartTime = null
                optionEndTime = null
            }

            // taskType is "1" for a custom window and "0" for all-day sale.
            taskType = if(mAutoSellCK.isChecked) "1" else "0"


            // Re-read with the colons kept, because the time task sends the displayed HH:mm:ss
            // text.
            val dateTimeE = mTimeEndTimeTv.text.toString().trim()
            val dateTimeS = mTimeStartTimeTv.text.toString().trim()

            // 设置可用时段
            if (mAutoSellCK.isChecked && (!TextUtils.equals("00:00:00", dateTimeS) || !TextUtils.equals("23:59:59", dateTimeE))) {
                // A time task with key "2" is added only for a custom window narrower than
                // 00:00:00–23:59:59. A full-day window or all-day sale sends no task, and the flag
                // passed after optionEndTime then becomes "0".
                val dateTimeObj = JSONObject()
                dateTimeObj.put("key", "2")
                dateTimeObj.put("startTime", dateTimeS)
                dateTimeObj.put("endTime", dateTimeE)
                timeTask.add(dateTimeObj)
            }else{
                timeTask.clear()
            }


            // Each weekday flag stays null when there is no weekday list. Otherwise all seven
            // become "0", and only days whose name exactly matches 星期一 to 星期日 are set to "1". For
            // example, a list holding 星期一 and 星期三 gives monday and wednesday "1" and the other
            // five "0".
            var monday: String? = null
            var tuesday: String? = null
            var wednesday: String? = null
            var thursday: String? = null
            var friday: String? = null
            var saturday: String? = null
            var sunday: String? = null



            if (weekList != null && weekList?.list != null && (weekList?.list?.size ?: 0) > 0) {
                monday = "0"
                tuesday = "0"
                wednesday = "0"
                thursday = "0"
                friday = "0"
                saturday = "0"
                sunday = "0"
                weekList?.list?.let {
                    for (item in it) {
                        if (item.week == "星期一") {
                            monday = "1"
                        }
                        if (item.week == "星期二") {
                            tuesday = "1"
                        }
                        if (item.week == "星期三") {
                            wednesday = "1"
                        }
                        if (item.week == "星期四") {
                            thursday = "1"
                        }
                        if (item.week == "星期五") {
                            friday = "1"
                        }
                        if (item.week == "星期六") {
                            saturday = "1"
                        }
                        if (item.week == "星期日") {
                            sunday = "1"
                        }
                    }
                }

            }

            // Gives null rather than an empty JSON array when there is no time task; a single task
            // gives a one-element array string.
            val timeTaskString = if(timeTask.isEmpty()) null else JSONArray(timeTask).toString()

            // The arguments are positional, so their order, with the weekdays running friday to
            // wednesday, must match the BatchUpdatedFields constructor.
            val map = UpdateMultiShopFoodNewNewReq.BatchUpdatedFields(
                    taskType,
                    optionStartTime,
                    optionEndTime,
                    if (timeTask.isNotEmpty()) "1" else "0",
                    timeTaskString,
                    friday,
                    monday,
                    saturday,
                    sunday,
                    thursday,
                    tuesday,
                    wednesday
            )

            // Both ids come from stored preferences, not from the intent; groupID is read as an
            // int and sent as a string.
            val groupId = PreferenceUtils.getInt("groupID")
            val shopId = PreferenceUtils.getString("shopId")
            // Copies the injected ids into a fresh list before submitting; when foodIds is null, a
            // toast is shown and nothing is sent.
            foodIds?.let {
                val ids: ArrayList<UpdateMultiShopFoodNewNewReq.FoodIDs> = arrayListOf()
                it.forEach { i -> ids.add(i) }
                presenter.batchUpdateFoods(groupId.toString(), shopId, ids, map)
            } ?: showToast("foodIDs不能为空")
        }
    }

    /**
     * Builds the year-month-day picker limited to the given range; its callback reads pickerMode
     * to decide whether the choice becomes the start date or the end date.
     */
    private fun initDatePicker(startData: Calendar, endData: Calendar) {
        //时间选择器
        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v, position ->
            date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Calendar.MONTH is zero-based. It is stored as is for reopening the picker and
                // shown plus one, padded to two digits, so month index 2 and day 7 display as
                // 03-07.
                val mouth = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                when (pickerMode) {
                    1 -> {
                        dateStart = DateStartResponse(year.toString(), mouth.toString(), day.toString())
                        val mouthS = if ((mouth + 1) < 10) "0" + (mouth + 1).toString() else "" + (mouth + 1)
                        val dayS = if ((day) < 10) "0" + (day).toString() else "" + (day)

                        mDataStartTimeTv.text = "$year-$mouthS-$dayS"

                    }
                    2 -> {
                        dateEnd = DateEndResponse(year.toString(), mouth.toString(), day.toString())
                        val mouthS = if ((mouth + 1) < 10) "0" + (mouth + 1).toString() else "" + (mouth + 1)
                        val dayS = if ((day) < 10) "0" + (day).toString() else "" + (day)
                        mDataEndTimeTv.text = "$year-$mouthS-$dayS"
                    }
                }

            }


        }).apply {
            setType(booleanArrayOf(true, true, true, false, false, false))
            setRangeDate(startData, endData)

        }.build()
        datePicker = pvTime
    }

    /**
     * Works like the date picker but fills HH:mm:ss labels, with each part padded to two digits,
     * so 9, 5 and 0 become 09:05:00. The padding keeps the colon-stripped numbers comparable in
     * the OK handler, while the stored values stay unpadded.
     */
    private fun initTimePicker(startData: Calendar, endData: Calendar) {
        //时间选择器
        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v, position ->
            date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = date
                val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                val second = calendar.get(Calendar.SECOND)

                when (pickerMode) {
                    1 -> {
                        timeStart = TimeStartResponse(hourOfDay.toString(), minute.toString(), second.toString())
                        val hourOfDayS = if ((hourOfDay) < 10) "0" + (hourOfDay).toString() else "" + (hourOfDay)
                        val minuteS = if ((minute) < 10) "0" + (minute).toString() else "" + (minute)
                        val secondS = if ((second) < 10) "0" + (second).toString() else "" + (second)

                        mTimeStartTimeTv.text = "$hourOfDayS:$minuteS:$secondS"

                    }
                    2 -> {
                        timeEnd = TimeEndResponse(hourOfDay.toString(), minute.toString(), second.toString())
                        val hourOfDayS = if ((hourOfDay) < 10) "0" + (hourOfDay).toString() else "" + (hourOfDay)
                        val minuteS = if ((minute) < 10) "0" + (minute).toString() else "" + (minute)
                        val secondS = if ((second) < 10) "0" + (second).toString() else "" + (second)
                        mTimeEndTimeTv.text = "$hourOfDayS:$minuteS:$secondS"
                    }
                }

            }


        }).apply {
            // These setType flags are the inverse of the date picker's, so the two pickers fill
            // disjoint fields even though they share the same range.
            setType(booleanArrayOf(false, false, false, true, true, true))
            setRangeDate(startData, endData)

        }.build()
        timePicker = pvTime
    }
}
