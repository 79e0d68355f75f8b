/*
 * Shows a filter screen built from material-list cards. A date card's start and end fields open
 * one shared time picker, and once categories load, a tag card lists food categories with single
 * selection. The filter state lives in filteringFood, which is the same object as the injected
 * filteringFoodList whenever one was passed in or after a reset. Picking a time writes a display
 * time and a seconds value into that state, and once both ends exist the presenter is asked for
 * categories; onFoodCategoryLoaded then rewrites the category lists and calls refreshCards. The
 * confirm button validates the state and returns it as the activity result under the same extra
 * key the injector reads.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.OnActionClickListener
import com.dexafree.materialList.card.action.ViewAction
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.card.ItemCard
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.provider.common.data.FilteringFoodList
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.ListFoodCategoryResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.FoodCategoryFilterPresenter
import com.pelvatix.shop.presenter.view.FoodCategoryCallback
import com.pelvatix.shop.accountdetail.FoodFilterCard
import com.pelvatix.shop.accountdetail.TimeRangeCard
import com.kotlin.base.widgets.HeaderBar
import com.umeng.analytics.MobclickAgent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.Calendar
import java.util.Date

@Route(path = "/hualalapay_shop/fill_food")
class FilterFoodActivity : BaseMaterialListViewMvpActivity<FoodCategoryFilterPresenter>(),
    FoodCategoryCallback {

    @Autowired(name = "filtering_account_food_list")
    @JvmField
    var filteringFoodList: FilteringFoodList? = null

    /**
     * This list is handed to setCards. Each rebuild clears and refills it rather than replacing
     * it.
     */
    private val cards = mutableListOf<Card>()

    private lateinit var inflater: LayoutInflater

    /**
     * Tells the shared picker which field its next selection fills: 1 for start, 2 for end. The
     * card action sets it just before showing the picker.
     */
    private var pickerType = 1
    private lateinit var timePicker: TimePickerView2
    private lateinit var selectDateCardProvider: TimeRangeCard
    /**
     * Working filter state changed by the picker, tag clicks and reset. When a filter is injected,
     * initActivityComponent makes this field that same object, so every edit shows up in
     * filteringFoodList too.
     */
    private var filteringFood = FilteringFoodList(null, null, null, null, null, null, null)


    private lateinit var filterViewAction: ViewAction

    private lateinit var foodNameTagAdapter: TagAdapter<String>
    private lateinit var foodNameOnTagClickListener: TagFlowLayout.OnTagClickListener
    
    // 分类加载完成后恢复传入的选择
    private var restoringSelection: Boolean = false
    /**
     * Copies of the incoming selection, names and keys, taken before the first category load.
     * onFoodCategoryLoaded clears the incoming lists in place and later reinstalls these copies.
     */
    private val selectedFoodIndexes: ArrayList<Int> = ArrayList()
    private val foodNames: ArrayList<String> = ArrayList()
    private val foodKeys: ArrayList<String> = ArrayList()


    /**
     * The date card shows only the date part of each display time. A "yyyy-MM-dd HH:mm" value has
     * its dashes turned into slashes and is cut at the space, giving "yyyy/MM/dd". A null or empty
     * time, or one with no space, shows "".
     */
    private fun buildDateCard(): Card {
        val startTime = filteringFood.displayStartTime
        val mStartTime = if (!startTime.isNullOrEmpty()) {
            startTime.replace("-", "/")
        } else startTime
        val startDate = if (!mStartTime.isNullOrEmpty() && mStartTime.contains(" ")) {
            mStartTime.split(" ")[0]
        } else ""
        val endTime = filteringFood.displayEndTime
        val mEndTime = if (!endTime.isNullOrEmpty()) {
            endTime.replace("-", "/")
        } else endTime
        val endDate = if (!mEndTime.isNullOrEmpty() && mEndTime.contains(" ")) {
            mEndTime.split(" ")[0]
        } else ""

        return Card.Builder(BaseApplication.context!!)
            .withProvider(selectDateCardProvider)
            .apply {
                setLayout(R.layout.card_account_select_date)
                setTitle(R.string.tv_select_trading_time)
                setTitleResourceColor(R.color.text_light_dark)
                setStartTime(startDate)
                setEndTime(endDate)
                // Both time fields share filterViewAction, which tells them apart by view id.
                // Because it is lateinit, this builder must run only after initActivityComponent
                // has created it.
                addAction(R.id.mEndTime, filterViewAction)
                addAction(R.id.mStartTime, filterViewAction)
            }.endConfig().build()
    }

    /**
     * Tag adapter over the injected food name list. Selecting or unselecting a tag swaps its
     * background and text colour between the checked look and the normal look.
     */
    private fun initFoodNameAdapter() {
        foodNameTagAdapter =
                object : TagAdapter<String>(this@FilterFoodActivity.filteringFoodList!!.foodNameList) {
                    override fun onSelected(position: Int, view: View?) {
                        super.onSelected(position, view)
                        view?.setBackgroundResource(R.drawable.label_checked)
                        view?.findViewById<TextView>(R.id.mFoodNameTv)?.setTextColor(
                            Color.parseColor(
                                "#FF9B2A"
                            )
                        )
                    }

                    override fun unSelected(position: Int, view: View?) {
                        super.unSelected(position, view)
                        view?.setBackgroundResource(R.drawable.border_bottom_gray)
                        view?.findViewById<TextView>(R.id.mFoodNameTv)?.setTextColor(
                            Color.parseColor(
                                "#555555"
                            )
                        )
                    }

                    override fun getView(parent: FlowLayout?, position: Int, item: String?): View {
                        val view = inflater.inflate(R.layout.adapter_food_name_item, parent,false)
                        val textView = view.findViewById<TextView>(R.id.mFoodNameTv)!!
                        textView.text = item

                        val params = view.layoutParams as ViewGroup.MarginLayoutParams
                        // Every tag gets a 10dp right margin except those where position % 4 == 3,
                        // so positions 0, 1 and 2 get it and 3 and 7 do not. A single-name list
                        // gives no tag a margin.
                        if (this@FilterFoodActivity.filteringFoodList!!.foodNameList!!.size > 1 && position % 4 != 3) {
                            params.rightMargin = CommonUtils.dpToPx(10f)
                            view.layoutParams = params
                        }
                        return view
                    }
                }
    }

    /**
     * Rebuilds the list from the current state. The tag adapter is recreated from the present name
     * list, and the date card is rebuilt from filteringFood. The category card is added only for a
     * non-empty name list. Runs after each category load and each tag click, so the tags reflect
     * the latest selection.
     */
    private fun refreshCards() {
        if (this@FilterFoodActivity.filteringFoodList!!.foodNameList != null) {
            if (this@FilterFoodActivity.filteringFoodList!!.foodNameList!!.size > 1) {
                initFoodNameAdapter()
            }
        }
        this.cards.clear()
        findViewById<MaterialListView>(R.id.mMaterialListView).adapter?.clearAll()
        cards.add(buildDateCard())
        if (this@FilterFoodActivity.filteringFoodList!!.foodNameList != null) {
            if (this@FilterFoodActivity.filteringFoodList!!.foodNameList!!.size > 0) {
                cards.add(buildFoodNameCard(foodNameTagAdapter))
            }
        }
        this.setCards(cards)
        findViewById<MaterialListView>(R.id.mMaterialListView).adapter?.notifyDataSetChanged()
    }

    /**
     * Resetting replaces filteringFood with a blank instance, which filteringFoodList then shares.
     * Times and selection are dropped and only the date card remains.
     */
    private fun rebuildDefaultCards() {
        this.filteringFood = FilteringFoodList(null, null, null, null, null, null, null)
        this.filteringFoodList = this.filteringFood
        this.cards.clear()
        findViewById<MaterialListView>(R.id.mMaterialListView).adapter?.clearAll()
        // The display times are now null, so the rebuilt date card shows "" for both fields.
        cards.add(this.buildDateCard())
        this.setCards(cards)
        findViewById<MaterialListView>(R.id.mMaterialListView).adapter?.notifyDataSetChanged()
    }

    /**
     * Builds the shop component with a swipe-back base module and an order service converter,
     * calls visit(this), and then registers this activity as the presenter's FoodCategoryCallback.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder().baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build().visit(this)
        mPresenter.setView(this)
    }

    override fun initActivityComponent() {

        // filteringFood takes the passed-in object itself, not a copy, so later edits also change
        // filteringFoodList.
        filteringFoodList?.let {
            this.filteringFood = it
        }
        
        // 如果有已保存的食物数据，恢复选择状态
        if (filteringFood.foodNameList?.isNotEmpty() == true && 
            filteringFood.foodNameList!!.size > 0 && 
            filteringFood.selectFoodIndex?.isNotEmpty() == true &&
            filteringFood.selectFoodIndex!!.size > 0) {
            
            // The flag makes the next onFoodCategoryLoaded reinstall the copies below instead of
            // defaulting the selection to index 0.
            restoringSelection = true
            
            // 保存已选择的食物数据
            filteringFood.selectFoodIndex?.let { indexes ->
                for (index in indexes) {
                    selectedFoodIndexes.add(index)
                }
            }
            filteringFood.foodNameList?.let { names ->
                for (name in names) {
                    foodNames.add(name)
                }
            }
            // Keys are copied only when a key list exists. Otherwise foodKeys stays empty and is
            // still installed on restore.
            filteringFood.foodKeyList?.let { keys ->
                for (key in keys) {
                    foodKeys.add(key)
                }
            }
        }
        
        // Requests categories at once. Nothing is sent unless a shop id is stored and both display
        // times are already set, as with a passed-in filter.
        requestCategories()

        findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("筛选")
        findViewById<HeaderBar>(R.id.mHeaderBar).leftView.visibility = View.VISIBLE

        inflater = LayoutInflater.from(this)

        val endDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.MONTH, -3)

        // One selection handler serves both fields; pickerType decides which end the picked date
        // fills.
        timePicker = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?, index: Int) {
                date?.apply {
                    val day = Calendar.getInstance().apply {
                        time = date
                    }
                    // Calendar months are zero-based, hence the +1 below. Each part is zero-padded
                    // to two digits, so month index 2 becomes "03" and hour 9 becomes "09".
                    var month = day.get(Calendar.MONTH)
                    val year = day.get(Calendar.YEAR)
                    var tmpDay = day.get(Calendar.DAY_OF_MONTH)
                    var hour = day.get(Calendar.HOUR_OF_DAY)
                    var minute = day.get(Calendar.MINUTE)

                    month += 1
                    val formatStartTime1 = "$year/${if (month < 10) {
                        "0$month"
                    } else {
                        "$month"
                    }}/${if (tmpDay < 10) {
                        "0$tmpDay"
                    } else {
                        "$tmpDay"
                    }} ${if (hour < 10) {
                        "0$hour"
                    } else {
                        "$hour"
                    }}:${if (minute < 10) {
                        "0$minute"
                    } else {
                        "$minute"
                    }}"
                    // This dash form "yyyy-MM-dd HH:mm" is stored as the display time.
                    // formatDateForQuery and the action handler later parse it.
                    val formatStartTime = "$year-${if (month < 10) {
                        "0$month"
                    } else {
                        "$month"
                    }}-${if (tmpDay < 10) {
                        "0$tmpDay"
                    } else {
                        "$tmpDay"
                    }} ${if (hour < 10) {
                        "0$hour"
                    } else {
                        "$hour"
                    }}:${if (minute < 10) {
                        "0$minute"
                    } else {
                        "$minute"
                    }}"
                    when (pickerType) {
                        1 -> {
                            this@FilterFoodActivity.filteringFood.displayStartTime = formatStartTime
                            // The start is parsed with ":00" seconds and the end with ":59", so
                            // the end bound covers its whole minute. Both are kept as strings and
                            // compared as Long on confirm.
                            this@FilterFoodActivity.filteringFood.startTime =
                                    CommonUtils.parseDateTimeToSeconds("$formatStartTime:00")
                            // The card itself shows only "yyyy/MM/dd", matching what buildDateCard
                            // derives.
                            selectDateCardProvider.setStartTime("$year/${if (month < 10) {
                                "0$month"
                            } else {
                                "$month"
                            }}/${if (tmpDay < 10) {
                                "0$tmpDay"
                            } else {
                                "$tmpDay"
                            }}")
                            findViewById<MaterialListView>(R.id.mMaterialListView).adapter?.notifyDataSetChanged()
                            // The time window changed, so categories are queried again.
                            // requestCategories sends nothing until the other end is also set.
                            requestCategories()
                        }
                        2 -> {
                            this@FilterFoodActivity.filteringFood.displayEndTime = formatStartTime
                            this@FilterFoodActivity.filteringFood.endTime =
                                    CommonUtils.parseDateTimeToSeconds("$formatStartTime:59")
                            selectDateCardProvider.setEndTime("$year/${if (month < 10) {
                                "0$month"
                            } else {
                                "$month"
                            }}/${if (tmpDay < 10) {
                                "0$tmpDay"
                            } else {
                                "$tmpDay"
                            }}")
                            findViewById<MaterialListView>(R.id.mMaterialListView).adapter?.notifyDataSetChanged()
                            requestCategories()
                        }
                    }
                }
            }

        }).apply {
            setType(booleanArrayOf(true, true, true, false, false, false))
            // The picker is given a window from three months before now up to now.
            setRangeDate(startDate, endDate)
        }.build()

        // Must exist before buildDateCard first runs at the end of this method. The picker handler
        // also writes the chosen dates into it.
        selectDateCardProvider =
                TimeRangeCard()
        ItemCard(0, 10f, true)

        findViewById<Button>(R.id.mResetBn).setOnClickListener {
            rebuildDefaultCards()
        }

        // Checks run in order: start set, end set, end not before start, and, when categories are
        // present, at least one selected. The first failure shows a toast and keeps the screen
        // open.
        findViewById<Button>(R.id.mDetermineBn).setOnClickListener {
            if (this.filteringFood.startTime.isNullOrEmpty()) {
                showToast("请选择开始时间")
                return@setOnClickListener
            }
            if (this.filteringFood.endTime.isNullOrEmpty()) {
                showToast("请选择结束时间")
                return@setOnClickListener
            }

            if (!this.filteringFood.startTime.isNullOrEmpty() && !this.filteringFood.endTime.isNullOrEmpty()) {
                // The seconds strings are compared as numbers: an end of 999 against a start of
                // 1000 fails, while equal values pass.
                if (this.filteringFood.endTime!!.toLong() < this.filteringFood.startTime!!.toLong()) {
                    showToast("开始时间应该小于结束时间")
                    return@setOnClickListener
                }
            }

            // A null or empty name list skips the category check entirely.
            if (this.filteringFood.foodNameList != null) {
                if (this.filteringFood.foodNameList!!.size > 0) {
                    if (this.filteringFood.selectFoodIndex == null) {
                        showToast("请选择菜品分类")
                        return@setOnClickListener
                    }
                    if (this.filteringFood.selectFoodIndex!!.size == 0) {
                        showToast("请选择菜品分类")
                        return@setOnClickListener
                    }
                }
            }
            MobclickAgent.onEvent(this@FilterFoodActivity, "filter")
            val intent = Intent()
            // The result uses the same extra key the injector reads, so the caller gets
            // filteringFood back under that key. It may be the very object the caller passed in.
            intent.putExtra("filtering_account_food_list", this.filteringFood)
            this.setResult(Activity.RESULT_OK, intent)
            this.finish()
        }

        // Single selection: the clicked position replaces any earlier one. If selectFoodIndex is
        // null nothing is stored, yet the cards are still rebuilt. The listener returns true to
        // the tag layout.
        foodNameOnTagClickListener = TagFlowLayout.OnTagClickListener { _, position, _ ->
            this.filteringFood.selectFoodIndex?.clear()
            this.filteringFood.selectFoodIndex?.add(position)
            this.refreshCards()
            return@OnTagClickListener true
        }

        // Opens the shared picker for the tapped field. It sets pickerType, then preloads the
        // picker with that field's date parsed from its display time, or with the current date
        // when none is set.
        filterViewAction = ViewAction(BaseApplication.context!!).apply {
            setListener(object : OnActionClickListener {
                override fun onActionClicked(v: View?, card: Card?) {
                    when (v?.id) {
                        R.id.mStartTime -> {
                            this@FilterFoodActivity.pickerType = 1
                            val startTime = this@FilterFoodActivity.filteringFood.displayStartTime
                            if (!startTime.isNullOrEmpty()) {
                                var year = ""
                                var month = ""
                                var days = ""
                                // Accepts both the dash form the picker writes and a slash form.
                                // The day is the part of the third field before the space.
                                if (startTime.contains("-")) {
                                    year = startTime.split("-")[0]
                                    month = startTime.split("-")[1]
                                    // A leading zero is dropped, so "07" becomes "7". Calendar's
                                    // zero-based month then gets month - 1, so "07" ends up as 6.
                                    month = if (month[0].toString().contains("0")) {
                                        month.substring(1)
                                    } else {
                                        month
                                    }
                                    days = startTime.split("-")[2].split(" ")[0]
                                    days = if (days[0].toString().contains("0")) {
                                        days.substring(1)
                                    } else {
                                        days
                                    }
                                } else {
                                    year = startTime.split("/")[0]
                                    month = startTime.split("/")[1]
                                    month = if (month[0].toString().contains("0")) {
                                        month.substring(1)
                                    } else {
                                        month
                                    }
                                    days = startTime.split("/")[2].split(" ")[0]
                                    days = if (days[0].toString().contains("0")) {
                                        days.substring(1)
                                    } else {
                                        days
                                    }
                                }
                                // Only year, month and day are set, so hour and minute stay at the
                                // current time.
                                Calendar.getInstance().apply {
                                    set(year.toInt(), month.toInt() - 1, days.toInt())
                                }.also {
                                    this@FilterFoodActivity.timePicker.setDate(it)
                                    this@FilterFoodActivity.timePicker.show()
                                }
                            } else {
                                Calendar.getInstance()
                                    .also { this@FilterFoodActivity.timePicker.setDate(it) }
                                this@FilterFoodActivity.timePicker.show()
                            }
                        }
                        // Same parsing as the start field, but it sets pickerType 2 and reads
                        // displayEndTime.
                        R.id.mEndTime -> {
                            this@FilterFoodActivity.pickerType = 2
                            val endTime = this@FilterFoodActivity.filteringFood.displayEndTime
                            if (!endTime.isNullOrEmpty()) {
                                var year = ""
                                var month = ""
                                var days = ""
                                if (endTime.contains("-")) {
                                    year = endTime.split("-")[0]
                                    month = endTime.split("-")[1]
                                    month = if (month[0].toString().contains("0")) {
                                        month.substring(1)
                                    } else {
                                        month
                                    }
                                    days = endTime.split("-")[2].split(" ")[0]
                                    days = if (days[0].toString().contains("0")) {
                                        days.substring(1)
                                    } else {
                                        days
                                    }
                                } else {
                                    year = endTime.split("/")[0]
                                    month = endTime.split("/")[1]
                                    month = if (month[0].toString().contains("0")) {
                                        month.substring(1)
                                    } else {
                                        month
                                    }
                                    days = endTime.split("/")[2].split(" ")[0]
                                    days = if (days[0].toString().contains("0")) {
                                        days.substring(1)
                                    } else {
                                        days
                                    }
                                }
                                Calendar.getInstance().apply {
                                    set(year.toInt(), month.toInt() - 1, days.toInt())
                                }.also {
                                    this@FilterFoodActivity.timePicker.setDate(it)
                                    this@FilterFoodActivity.timePicker.show()
                                }
                            } else {
                                Calendar.getInstance()
                                    .also { this@FilterFoodActivity.timePicker.setDate(it) }
                                this@FilterFoodActivity.timePicker.show()
                            }
                        }
                    }
                }
            })
        }

        // The first list holds only the date card. The category card appears once
        // onFoodCategoryLoaded calls refreshCards.
        this.cards.add(this@FilterFoodActivity.buildDateCard())

        this.setCards(cards)

    }

    /**
     * Reads the group id and shop id from PreferenceStore. The presenter is asked only when the
     * shop id is non-empty and both display times are set, with the group id passed as a string
     * and the dates as yyyyMMdd.
     */
    fun requestCategories() {
        val userGroupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        
        if (!shopId.isNullOrEmpty()) {
            val startTime = filteringFood.displayStartTime
            val endTime = filteringFood.displayEndTime
            
            if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
                // 将 yyyy-MM-dd HH:mm 转为 yyyyMMdd
                val formattedStartDate = formatDateForQuery(startTime)
                val formattedEndDate = formatDateForQuery(endTime)

                mPresenter.queryFoodCategories(userGroupId.toString(), shopId, formattedStartDate, formattedEndDate)
            }
        }
    }
    
    /**
     * Splitting "yyyy-MM-dd HH:mm" on "-" gives year, month and "dd HH:mm", and the first two
     * characters of the last part are kept. Input without two dashes, such as the slash form,
     * throws inside the try and yields "", as does a third part shorter than two characters.
     */
    fun formatDateForQuery(dateString: String): String {
        return try {
            if (dateString.isNotEmpty()) {
                val parts = dateString.split("-")
                parts[0] + parts[1] + parts[2].substring(0, 2)
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Wraps the given adapter and filteringFoodList in a FoodFilterCard built with 10f and -1. Tag
     * clicks on this card go to foodNameOnTagClickListener.
     */
    private fun buildFoodNameCard(tagAdapter: TagAdapter<String>): Card {
        return Card.Builder(this)
            .withProvider(FoodFilterCard(
                10f, -1
                , tagAdapter
                , this.filteringFoodList!!
            ))
            .apply {
                setLayout(R.layout.card_cashier_flowlayout_with_bottom)
                setTitle("菜品分类")
                setTitleResourceColor(R.color.text_light_dark)
                setOnTagClickListener(foodNameOnTagClickListener)
            }.endConfig().build()
    }

    override fun onFoodCategoryLoaded(data: ListFoodCategoryResponse) {
        // 清空现有列表，准备重新加载
        this.filteringFoodList!!.foodNameList?.clear()
        this.filteringFoodList!!.foodKeyList?.clear()
        this.filteringFoodList!!.selectFoodIndex?.clear()

        // 添加"全部"分类
        val foodNameList = ArrayList<String>()
        val foodIdList = ArrayList<String>()
        // Index 0 is a synthetic "全部" entry in both lists. Real categories start at index 1, and
        // the default selection [0] means that entry.
        foodNameList.add("全部")
        foodIdList.add("全部")

        // 添加其他分类
        data.categoryVOList?.forEach { category ->
            if (!category.foodCategoryName.isNullOrEmpty()) {
                // Names and keys are appended separately: a category with a blank name adds no
                // name, and one with a blank key adds no key.
                foodNameList.add(category.foodCategoryName!!)
            }
            if (!category.foodCategoryKey.isNullOrEmpty()) {
                foodIdList.add(category.foodCategoryKey!!)
            }
        }
        
        // 恢复传入的选择，否则默认选中"全部"
        if (restoringSelection) {
            // The copied lists are installed as they are and this response's categories go unused.
            // Clearing the flag lets later loads, after a time change, take fresh data.
            this.filteringFoodList?.selectFoodIndex = selectedFoodIndexes
            this.filteringFoodList?.foodNameList = foodNames
            this.filteringFoodList?.foodKeyList = foodKeys
            restoringSelection = false
        } else {
            // 保存菜品列表数据
            if (foodNameList.size > 1) {
                // A new name list is installed only when at least one real category came back.
                // Otherwise the name list stays emptied, or null, and refreshCards shows no
                // category card.
                this.filteringFoodList!!.foodNameList = foodNameList
            }
            
            this.filteringFoodList?.selectFoodIndex = arrayListOf(0)
            
            if (foodIdList.size > 1) {
                this.filteringFoodList!!.foodKeyList = foodIdList
            }
        }

        // 刷新卡片界面
        refreshCards()

    }

}
