/*
 * Collects the settings of one special-price or discount food promotion and submits them through
 * AddPromotionPresenter. Pairs of check boxes act as two-way switches that show or hide parts of
 * the form, while pickers and an option dialog fill in a date range, a daily time slot and a
 * repeat cycle whose chosen days live in selectedDays. Foods returned by a separate picker screen
 * are kept in allFoods, and selectedFoods holds the rows listView draws, either all foods or the
 * first three, with discounted or typed prices. Save checks the form, builds an
 * AddPromotionReq.PromotionInfo and sends it from a confirmation dialog; setFlagEnabled(true) then
 * closes the screen.
 */
package com.pelvatix.shop.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.MaxNumberInputFilter
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.base.widgets.TitledMessageDialog
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.base.widgets.newtimepicker.widget.DateRangePickerDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.base.widgets.timePicker.TimeRangePickerDialog
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.request.AddPromotionReq
import com.pelvatix.shop.data.protocol.response.DateEndResponse
import com.pelvatix.shop.data.protocol.response.DateStartResponse
import com.pelvatix.shop.data.protocol.response.SideFoodRes
import com.pelvatix.shop.data.protocol.response.TimeEndResponse
import com.pelvatix.shop.data.protocol.response.TimeStartResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.AddPromotionPresenter
import com.pelvatix.shop.presenter.view.FlagCallback
import app.util.PreferenceStore

import java.math.BigDecimal
import java.util.Calendar

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_special_food.*

import org.jetbrains.anko.textColor
import org.json.JSONObject

/**
 * Registered with ARouter under this path. The activity is its own FlagCallback for the save
 * result and its own layout-change listener for the keyboard check in onLayoutChange.
 */
@Route(path = "/hualalapay_shop/special_food")
class SpecialFoodActivity : BaseMvpActivity<AddPromotionPresenter>(), FlagCallback, View.OnLayoutChangeListener {

    /**
     * Builds the shop component from the base activity component plus a new OrderServiceConverter,
     * passes this activity to the component's visit method, and then sets this activity as the
     * presenter's view.
     */
    override fun initPresenter() {
        val next = DaggerShopComponent.builder()
                .activityComponent(mActivityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build()
        next.visit(this)
        mPresenter.setView(this)
    }

    private var screenHeight = 0 //屏幕高度
    /**
     * Set at the end of initViews to a third of the display height, e.g. a 1920 px display gives
     * 640. onLayoutChange compares how far the root's bottom edge moved against this value.
     */
    private var scrollThreshold = 0 //判断是键盘弹出还是隐藏的依据

    /**
     * Wraps a food list for the food picker. initViews first points it at selectedFoods, and each
     * add-food tap replaces it with a wrapper around allFoods. onActivityResult reads its item IDs
     * as the foods that were on screen before picking, so any that are missing from the returned
     * list count as removed.
     */
    var sideGroupInfo: SideFoodRes? = null

    /**
     * Bounds of the daily time slot. showActiveTimePicker sets them once to fixed defaults; a pick
     * only changes the text of mActiveTimeTv, never these fields.
     */
    private var startTime: TimeStartResponse? = null
    private var endTime: TimeEndResponse? = null
    private var timePickerDialog: TimeRangePickerDialog? = null
    /**
     * Default bounds for the date picker, filled on first use with today's month and day one year
     * back and one year ahead. As with the time fields, a pick does not change them.
     */
    private var startDate: DateStartResponse? = null
    private var endDate: DateEndResponse? = null
    private var datePickerDialog: DateRangePickerDialog? = null
    /**
     * Adapter of the weekday or month-day grid. A new instance is made each time the weekly or
     * monthly option is picked, and it is null until then, hence the safe calls.
     */
    private var gridAdapter: CycleGridAdapter? = null
    /**
     * Adapter of listView, created over selectedFoods. Every path here that rebuilds selectedFoods
     * clears and refills that same list object rather than replacing it, then calls
     * notifyDataSetChanged.
     */
    private var foodAdapter: BaseAdapter? = null

    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: String? = ""

    /**
     * Wires every control of the form. It has to run after setContentView, because the synthetic
     * view properties look their views up in that layout, and it records the screen height last.
     */
    private fun initViews() {
        //提示标题
        if (!billInfo.isNullOrEmpty()) {
            mHeaderBar.setTitleText(billInfo!!)
        }
        // Starts with the date, time slot, cycle and grid rows hidden; checking mADCb brings them
        // back through showTimeViews.
        hideTimeViews()
        //validity_cb
        mValidityCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mADCb.isChecked = false
                hideTimeViews()
                resetCycleViews()
            } else {
                if (!mADCb.isChecked) {
                    mValidityCb.isChecked = true
                }
            }
        }
        //ad_cb
        mADCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mValidityCb.isChecked = false
                showTimeViews()
            } else {
                if (!mValidityCb.isChecked) {
                    mADCb.isChecked = true
                }
            }
        }
        // Placeholder text. Save compares mTimeTv and mActiveTimeTv with this same literal to tell
        // whether a range was picked, so the literal here, in resetCycleViews and in the save
        // checks must stay identical.
        mTimeTv.text = "去设置"
        mTimeRL.setOnClickListener {
            showDatePicker()
        }
        mActiveTimeTv.text = "去设置"
        mActiveTimeRL.setOnClickListener {
            showActiveTimePicker()
        }

        // Option dialog for the repeat cycle. The three choices set cycleType to "1", "2" or "3",
        // and each one clears selectedDays so days from another cycle are never carried over. The
        // fourth button only closes the dialog.
        mTimeCycleRL.setOnClickListener {
            val dialog = OperationModeDialog(this, "每日", "每周", "每月", "取消")
            dialog.setFirstListener(View.OnClickListener {
                // Daily needs no day list: the grid is emptied and hidden, and save then sends an
                // empty customDate.
                cycleType = "1"
                mLifeCycleTv.text = "每日"
                selectedDays.clear()
                gridAdapter?.items?.clear()
                gridAdapter?.notifyDataSetChanged()
                mGridView.visibility = View.GONE
                mGridDivider.visibility = View.GONE
                dialog.dismiss()
            })
            dialog.setSecondListener(View.OnClickListener {
                cycleType = "2"
                mLifeCycleTv.text = "每周"
                selectedDays.clear()
                // Weekday labels start with Sunday. Save maps these exact labels to w7 and w1 to
                // w6, so changing a label here breaks that mapping.
                val days = arrayListOf("日", "一", "二", "三", "四", "五", "六")
                gridAdapter = CycleGridAdapter(this)
                mGridView.adapter = gridAdapter
                // Seven columns put the whole week in one row.
                mGridView.numColumns = 7
                gridAdapter?.setItems(days)
                gridAdapter?.notifyDataSetChanged()
                mGridView.visibility = View.VISIBLE
                mGridDivider.visibility = View.VISIBLE
                dialog.dismiss()
            })
            dialog.setThirdListener(View.OnClickListener {
                cycleType = "3"
                mLifeCycleTv.text = "每月"
                // Labels "1" to "31"; save turns each chosen label into "m" followed by the label.
                val days = arrayListOf<String>()
                for (day in 1..31) {
                    days.add(day.toString())
                }
                gridAdapter = CycleGridAdapter(this)
                mGridView.adapter = gridAdapter
                // Nine columns lay the 31 days out in four rows, 9 + 9 + 9 + 4.
                mGridView.numColumns = 9
                gridAdapter?.setItems(days)
                gridAdapter?.notifyDataSetChanged()
                selectedDays.clear()
                mGridView.visibility = View.VISIBLE
                mGridDivider.visibility = View.VISIBLE
                dialog.dismiss()
            })
            dialog.setForthListener(View.OnClickListener { dialog.dismiss() })
            dialog.show()
        }

        // Sets scene, which save passes as the last PromotionMaster argument: an empty string for
        // the first option, "WECHAT" for the second and "POS" for the third, with mSceneTv showing
        // the chosen label.
        mSceneRL.setOnClickListener {
            val dialog = OperationModeDialog(this,
                    "全部",
                    "仅线上使用",
                    "仅线下使用",
                    "取消")
            dialog.setFirstListener(View.OnClickListener {
                scene = ""
                mSceneTv.text = "全部"
                dialog.dismiss()
            })
            dialog.setSecondListener(View.OnClickListener {
                scene = "WECHAT"
                mSceneTv.text = "仅线上使用"
                dialog.dismiss()
            })
            dialog.setThirdListener(View.OnClickListener {
                scene = "POS"
                mSceneTv.text = "仅线下使用"
                dialog.dismiss()
            })
            dialog.setForthListener(View.OnClickListener { dialog.dismiss() })
            dialog.show()
        }
        //discount_cb
        mDiscountCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mSpecialFoodCb.isChecked = false
                mDiscountRL.visibility = View.VISIBLE
                mDiscountDivider.visibility = View.VISIBLE
                mDiscountET.setText("")
                allFoods.clear()
                selectedFoods.clear()
                foodAdapter?.notifyDataSetChanged()
                mSubScriptLL.visibility = View.GONE
            } else {
                if (!mSpecialFoodCb.isChecked) {
                    mDiscountCb.isChecked = true
                }
            }
        }
        //special_food_cb
        mSpecialFoodCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mDiscountCb.isChecked = false
                mDiscountRL.visibility = View.GONE
                mDiscountDivider.visibility = View.GONE
                mDiscountET.setText("")
                allFoods.clear()
                selectedFoods.clear()
                foodAdapter?.notifyDataSetChanged()
                mSubScriptLL.visibility = View.GONE
            } else {
                if (!mDiscountCb.isChecked) {
                    mSpecialFoodCb.isChecked = true
                }
            }
        }
        //unlimit_cb
        mUnLimitCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mLimitCb.isChecked = false
                mSpecialFoodRL.visibility = View.GONE
                mNumDivider.visibility = View.GONE
            } else {
                if (!mLimitCb.isChecked) {
                    mUnLimitCb.isChecked = true
                }
            }
        }
        //limit_cb
        mLimitCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mUnLimitCb.isChecked = false
                mSpecialFoodRL.visibility = View.VISIBLE
                mNumDivider.visibility = View.VISIBLE
            } else {
                if (!mUnLimitCb.isChecked) {
                    mLimitCb.isChecked = true
                }
            }
        }
        //num
        mPackNum.setText(packNum.toString())
        // Puts the cursor after the last digit, using the length of the text just set.
        mPackNum.setSelection(packNum.toString().length)
        updateAddMinusIcons()
        // Steps down by one with a floor of 1: from 1 a tap gives 0, which is reset to 1 with a
        // toast.
        mMinus.setOnClickListener {
            //减1
            packNum--
            if (packNum < 1) {
                packNum = 1
                ToastUtils.showToast(this@SpecialFoodActivity, "最少购买1份", 0)
            }
            mPackNum.setText(packNum.toString())
            mPackNum.setSelection(packNum.toString().length)
            updateAddMinusIcons()
        }
        // Steps up by one with a ceiling of 10: from 10 a tap gives 11, which is reset to 10 with
        // a toast.
        mAdd.setOnClickListener {
            //加1
            packNum++
            //最大限制
            if (packNum > 10) {
                packNum = 10
                ToastUtils.showToast(this@SpecialFoodActivity, "最多购买10份", 0)
            }
            mPackNum.setText(packNum.toString())
            mPackNum.setSelection(packNum.toString().length)
            updateAddMinusIcons()
        }
        //pack_num
        mPackNum.filters = arrayOf(MaxNumberInputFilter())
        mPackNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on typing and also on each setText from the step buttons, keeping packNum equal
            // to the field. An empty field leaves packNum at its last value, so clearing the field
            // and saving still sends that value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    packNum = s.toString().toInt()
                    mPackNum.setSelection(packNum.toString().length)
                    updateAddMinusIcons()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        //add_food
        mAddFoodTv.setOnClickListener {
            sideGroupInfo = SideFoodRes(null, allFoods)
            ARouter.getInstance()
                    .build("/hualalapay_shop/marketing_select_food")
                    .withSerializable("side_group_info", sideGroupInfo)
                    .withString("source", "AddSideGroupActivity")
                    .navigation(this, FoodDiscountActivity.REQUEST_CODE_SELECT_SIDE_FOOD)
        }
        // Starting wrapper around selectedFoods, followed by the list adapter over that same
        // selectedFoods list.
        sideGroupInfo = SideFoodRes(null, selectedFoods)
        foodAdapter = FoodAdapter(this, selectedFoods, R.layout.item_special_food)
        listView.adapter = foodAdapter
        //subscript_LL
        mSubScriptLL.setOnClickListener {
            // Discount mode rebuilds the shown rows from allFoods, whose prices stay undiscounted,
            // so repeated taps never compound the rate. Example: price "20" and rate "85" give 85
            // / 100 = 0.85, and BigDecimal 20 × 0.85 gives "17.00" every time. With an empty rate
            // the entries of allFoods are shown unchanged; foods without a price keep their null
            // or empty price.
            if (mDiscountCb.isChecked) {
                selectedFoods.clear()
                val discount = mDiscountET.text.toString().trim()
                if (expandState == "1") {
                    for (foodInfo in allFoods) {
                        var price = foodInfo.price
                        if (discount.isNotEmpty()) {
                            if (!foodInfo.price.isNullOrEmpty()) {
                                price = BigDecimal(foodInfo.price).multiply(BigDecimal((discount.toDouble() / 100).toString())).toString()
                            }
                            // The last argument takes the special price. Discounted copies leave
                            // it null, while the special-price paths pass the typed text there.
                            val pricedFood = SideFoodRes.FoodInfo(
                                    foodInfo.foodKey,
                                    foodInfo.foodID,
                                    foodInfo.unitKey,
                                    foodInfo.foodName,
                                    price,
                                    foodInfo.unit,
                                    foodInfo.itemID,
                                    foodInfo.foodEstimateCost,
                                    foodInfo.number,
                                    foodInfo.addPrice,
                                    foodInfo.fulfilledPrice,
                                    foodInfo.selected,
                                    foodInfo.limitCount,
                                    foodInfo.key,
                                    null)
                            selectedFoods.add(pricedFood)
                        } else {
                            selectedFoods.add(foodInfo)
                        }
                    }
                    foodAdapter?.notifyDataSetChanged()
                    expandState = "2"
                    mSubScriptIV.setImageResource(R.drawable.hxb_expand)
                } else {
                    // Collapsing keeps only the first three foods, counted by selectedFoods.size,
                    // whether or not they are discounted.
                    for (foodInfo in allFoods) {
                        var price = foodInfo.price
                        if (discount.isNotEmpty()) {
                            if (selectedFoods.size < 3) {
                                if (!foodInfo.price.isNullOrEmpty()) {
                                    price = BigDecimal(foodInfo.price).multiply(BigDecimal((discount.toDouble() / 100).toString())).toString()
                                }
                                val pricedFood = SideFoodRes.FoodInfo(
                                        foodInfo.foodKey,
                                        foodInfo.foodID,
                                        foodInfo.unitKey,
                                        foodInfo.foodName,
                                        price,
                                        foodInfo.unit,
                                        foodInfo.itemID,
                                        foodInfo.foodEstimateCost,
                                        foodInfo.number,
                                        foodInfo.addPrice,
                                        foodInfo.fulfilledPrice,
                                        foodInfo.selected,
                                        foodInfo.limitCount,
                                        foodInfo.key,
                                        null)
                                selectedFoods.add(pricedFood)
                            }
                        } else {
                            if (selectedFoods.size < 3) {
                                selectedFoods.add(foodInfo)
                            }
                        }
                    }
                    foodAdapter?.notifyDataSetChanged()
                    expandState = "1"
                    mSubScriptIV.setImageResource(R.drawable.hxb_pack_up)
                }
            } else {
                // Special-price mode first saves what was typed. Child i of listView is paired
                // with selectedFoods[i], and a copy of that food is made with the trimmed text as
                // its special price. This relies on the visible rows matching selectedFoods in
                // order and on there being no more visible rows than entries in selectedFoods.
                val list = mutableListOf<SideFoodRes.FoodInfo>()
                for (i in 0 until listView.childCount) {
                    val editText = listView.getChildAt(i).findViewById<View>(R.id.mSpecialPriceET) as EditText
                    val foodInfo = selectedFoods[i]
                    val price = editText.text.toString().trim()
                    val pricedFood = SideFoodRes.FoodInfo(foodInfo.foodKey,
                            foodInfo.foodID, foodInfo.unitKey, foodInfo.foodName,
                            foodInfo.price, foodInfo.unit, foodInfo.itemID,
                            foodInfo.foodEstimateCost, foodInfo.number, foodInfo.addPrice,
                            foodInfo.fulfilledPrice, foodInfo.selected, foodInfo.limitCount,
                            foodInfo.key, price)
                    list.add(pricedFood)
                }
                selectedFoods.clear()
                for (foodInfo in list) {
                    selectedFoods.add(foodInfo)
                }
                // Expanding: the edited rows replace the first three entries of allFoods, a fixed
                // cut, since a collapsed list shows at most three foods. Example: five foods with
                // three shown gives A', B', C', then allFoods[3] and allFoods[4], and all five are
                // shown. Unlike save, allFoods is rewritten here, so typed prices survive the
                // toggle.
                val mergedFoods = arrayListOf<SideFoodRes.FoodInfo>().apply { addAll(selectedFoods) }
                var index = 0
                if (expandState == "1") {
                    for (foodInfo in allFoods) {
                        if (index > 2) {
                            mergedFoods.add(foodInfo)
                        }
                        ++index
                    }
                    allFoods.clear()
                    for (foodInfo in mergedFoods) {
                        allFoods.add(foodInfo)
                    }
                    selectedFoods.clear()
                    for (foodInfo in allFoods) {
                        selectedFoods.add(foodInfo)
                    }
                    foodAdapter?.notifyDataSetChanged()
                    expandState = "2"
                    mSubScriptIV.setImageResource(R.drawable.hxb_expand)
                } else {
                    for (foodInfo in allFoods) {
                        if (index > selectedFoods.size - 1) {
                            mergedFoods.add(foodInfo)
                        }
                        ++index
                    }
                    allFoods.clear()
                    for (foodInfo in mergedFoods) {
                        allFoods.add(foodInfo)
                    }
                    selectedFoods.clear()
                    for (foodInfo in allFoods) {
                        if (selectedFoods.size < 3) {
                            selectedFoods.add(foodInfo)
                        }
                    }
                    foodAdapter?.notifyDataSetChanged()
                    expandState = "1"
                    mSubScriptIV.setImageResource(R.drawable.hxb_pack_up)
                }
            }
        }
        // Save. The checks run in this order, and the first failure shows a toast and stops: name
        // of 1 to 50 characters after trimming, code of 1 to 20, the rate in discount mode, the
        // date range in date mode, chosen days for weekly or monthly cycles, the time slot in date
        // mode, then food prices and a non-empty food list. Nothing is sent until the confirmation
        // dialog.
        mSaveBn.setOnClickListener {
            //活动名称
            val activityName = mActivityNameET.text.toString().trim()
            if (activityName.isEmpty()) {
                ToastUtils.showToast(this, "活动名称不能为空", 0)
                return@setOnClickListener
            }
            if (activityName.length > 50) {
                ToastUtils.showToast(this, "活动名称不能超过50个字符", 0)
                return@setOnClickListener
            }
            //活动编码
            val activityCode = mActivityCodeET.text.toString().trim()
            if (activityCode.isEmpty()) {
                ToastUtils.showToast(this, "活动编码不能为空", 0)
                return@setOnClickListener
            }
            if (activityCode.length > 20) {
                ToastUtils.showToast(this, "活动编码不能超过20个字符", 0)
                return@setOnClickListener
            }
            val discount = mDiscountET.text.toString().trim()
            if (mDiscountCb.isChecked) {
                if (discount.isEmpty()) {
                    ToastUtils.showToast(this, "折扣率不能为空", 0)
                    return@setOnClickListener
                }
                // compareTo returns 1 only when the rate is above 100, so "100" passes and keeps
                // the full price, while "100.5" is rejected.
                if (BigDecimal(discount).compareTo(BigDecimal("100")).equals(1)) {
                    ToastUtils.showToast(this, "折扣率不能大于100", 0)
                    return@setOnClickListener
                }
            }
            //商户组ID
            val groupID = PreferenceStore.getInt("groupID")
            var beginDate = ""
            var endDate = ""
            // Validity mode sends the fixed begin and end written below. Date mode parses mTimeTv,
            // which the date picker fills as begin and end joined by "-" with "/" inside each
            // date; removing the slashes leaves two yyyyMMdd strings. Text without a "-" leaves
            // both dates empty.
            if (mValidityCb.isChecked) {
                beginDate = "20000101"
                endDate = "29991231"
            } else {//AD
                val activityTime = mTimeTv.text.toString().trim()
                if (activityTime == "去设置") {
                    ToastUtils.showToast(this, "请设置起止日期", 0)
                    return@setOnClickListener
                }
                if (activityTime.isNotEmpty() && activityTime.contains("-")) {
                    beginDate = activityTime.split("-")[0].replace("/", "")
                    endDate = activityTime.split("-")[1].replace("/", "")
                }
            }
            // The weekly customDate is built in a fixed order with Sunday first, whatever order
            // the days were tapped in: Sunday and Wednesday give "w7,w3" once the last comma is
            // cut off. A daily cycle leaves customDate empty.
            var customDate = ""
            if (cycleType == "2") {
                if (selectedDays.size == 0) {
                    ToastUtils.showToast(this, "请选择时间", 0)
                    return@setOnClickListener
                } else {
                    if (selectedDays.contains("日")) {
                        customDate += "w7,"
                    }
                    if (selectedDays.contains("一")) {
                        customDate += "w1,"
                    }
                    if (selectedDays.contains("二")) {
                        customDate += "w2,"
                    }
                    if (selectedDays.contains("三")) {
                        customDate += "w3,"
                    }
                    if (selectedDays.contains("四")) {
                        customDate += "w4,"
                    }
                    if (selectedDays.contains("五")) {
                        customDate += "w5,"
                    }
                    if (selectedDays.contains("六")) {
                        customDate += "w6,"
                    }
                    if (customDate.isNotEmpty()) {
                        customDate = customDate.substring(0, customDate.length - 1)
                    }
                }
            } else if (cycleType == "3") {
                if (selectedDays.size == 0) {
                    ToastUtils.showToast(this, "请选择时间", 0)
                    return@setOnClickListener
                } else {
                    for (s in selectedDays) {
                        customDate += "m$s,"
                    }
                    if (customDate.isNotEmpty()) {
                        customDate = customDate.substring(0, customDate.length - 1)
                    }
                }
            }
            //商户号
            val shopID = PreferenceStore.getString("shopId")

            //ext参数
            val jsonObject = JSONObject()
            // The extra options travel as one JSON string, and every value in it is a string;
            // specialFoodMax is the pack count, e.g. "3", only while the limit box is checked.
            jsonObject.put("specialFoodMax", if (mLimitCb.isChecked) packNum.toString() else "0") //每桌特价菜品最大份数
            jsonObject.put("totalFoodMax", "0")
            jsonObject.put("blackList", "false")
            jsonObject.put("customerUseCountLimit", "0")
            //主营销信息
            val promotionMaster = AddPromotionReq.PromotionMaster(
                    null,
                    groupID.toString(),
                    activityName,
                    activityCode,
                    "1010",
                    beginDate,
                    endDate,
                    customDate,
                    shopID,
                    "31",
                    jsonObject.toString(),
                    null,
                    "1",
                    "1",
                    "1",
                    null,
                    "0",
                    billInfo,
                    scene)
            // The time slot list stays null in validity mode. In date mode the slot text is
            // required, and a text such as "04:30-23:30" becomes begin "0430" and end "2330". This
            // check runs after the date and cycle checks.
            var promotionTimeList: ArrayList<AddPromotionReq.PromotionTime>? = null
            if (mADCb.isChecked) {
                promotionTimeList = arrayListOf()
                val activityTime = mActiveTimeTv.text.toString().trim()
                if (activityTime == "去设置") {
                    ToastUtils.showToast(this, "请设置活动时段", 0)
                    return@setOnClickListener
                }
                if (activityTime.isNotEmpty() && activityTime.contains("-")) {
                    val beginTime = activityTime.split("-")[0].replace(":", "")
                    val endTime = activityTime.split("-")[1].replace(":", "")
                    promotionTimeList.add(AddPromotionReq.PromotionTime(beginTime, endTime))
                }
            }
            //参与活动菜品
            val promotionFoodPriceList = arrayListOf<AddPromotionReq.PromotionFoodPrice>()
            // Discount mode prices every food in allFoods, not only the shown rows, with the same
            // rate formula as the list, and sends the result in the price position of
            // PromotionFoodPrice.
            if (mDiscountCb.isChecked) {
                val list = mutableListOf<SideFoodRes.FoodInfo>()
                for (foodInfo in allFoods) {
                    var price = foodInfo.price
                    if (discount.isNotEmpty()) {
                        if (!foodInfo.price.isNullOrEmpty()) {
                            price = BigDecimal(foodInfo.price).multiply(BigDecimal((discount.toDouble() / 100).toString())).toString()
                        }
                        val pricedFood = SideFoodRes.FoodInfo(
                                foodInfo.foodKey,
                                foodInfo.foodID,
                                foodInfo.unitKey,
                                foodInfo.foodName,
                                price,
                                foodInfo.unit,
                                foodInfo.itemID,
                                foodInfo.foodEstimateCost,
                                foodInfo.number,
                                foodInfo.addPrice,
                                foodInfo.fulfilledPrice,
                                foodInfo.selected,
                                foodInfo.limitCount,
                                foodInfo.key,
                                null)
                        list.add(pricedFood)
                    } else {
                        list.add(foodInfo)
                    }
                }
                for (foodInfo in list) {
                    val promotionFoodPrice = AddPromotionReq.PromotionFoodPrice(foodInfo.foodID, foodInfo.foodKey, foodInfo.foodName, foodInfo.unit, foodInfo.price)
                    promotionFoodPriceList.add(promotionFoodPrice)
                }
            } else {
                // Special-price mode collects the typed prices from the visible rows, then merges
                // them as described below and checks every merged food.
                val list = mutableListOf<SideFoodRes.FoodInfo>()
                for (i in 0 until listView.childCount) {
                    val editText = listView.getChildAt(i).findViewById<View>(R.id.mSpecialPriceET) as EditText
                    val foodInfo = selectedFoods[i]
                    val price = editText.text.toString().trim()
                    val pricedFood = SideFoodRes.FoodInfo(foodInfo.foodKey,
                            foodInfo.foodID, foodInfo.unitKey, foodInfo.foodName,
                            foodInfo.price, foodInfo.unit, foodInfo.itemID,
                            foodInfo.foodEstimateCost, foodInfo.number, foodInfo.addPrice,
                            foodInfo.fulfilledPrice, foodInfo.selected, foodInfo.limitCount,
                            foodInfo.key, price)
                    list.add(pricedFood)
                }
                selectedFoods.clear()
                for (foodInfo in list) {
                    selectedFoods.add(foodInfo)
                }
                // Merge rule: selectedFoods is always a prefix of allFoods, so the full list is
                // the edited rows followed by allFoods from index selectedFoods.size on. Example:
                // five foods with three shown gives the three edited copies plus allFoods[3] and
                // allFoods[4]. Here only mergedFoods is checked and sent; allFoods keeps its older
                // copies.
                val mergedFoods = arrayListOf<SideFoodRes.FoodInfo>().apply { addAll(selectedFoods) }
                var index = 0
                for (foodInfo in allFoods) {
                    if (index > selectedFoods.size - 1) {
                        mergedFoods.add(foodInfo)
                    }
                    ++index
                }
                // Each special price must be present and at least 0 and, when the original price
                // is known, no higher than it. Example: an original "30" rejects "32" but accepts
                // "30" and "0". Foods that are not shown carry the special price stored by an
                // earlier toggle or none at all, and a missing one stops the save.
                for (foodInfo in mergedFoods) {
                    if (foodInfo.specicalPrice.isNullOrEmpty()) {
                        ToastUtils.showToast(this, "特价菜菜品价格不能为空", 0)
                        return@setOnClickListener
                    }
                    if (BigDecimal(foodInfo.specicalPrice).compareTo(BigDecimal("0")).equals(-1)) {
                        ToastUtils.showToast(this, "特价菜菜品价格不能小于0", 0)
                        return@setOnClickListener
                    }
                    if (!foodInfo.price.isNullOrEmpty() && BigDecimal(foodInfo.specicalPrice).compareTo(BigDecimal(foodInfo.price)).equals(1)) {
                        ToastUtils.showToast(this, "特价菜菜品价格不能大于原价", 0)
                        return@setOnClickListener
                    }
                    // Special-price mode sends the typed special price in the same position where
                    // discount mode puts the discounted price.
                    val promotionFoodPrice = AddPromotionReq.PromotionFoodPrice(foodInfo.foodID, foodInfo.foodKey, foodInfo.foodName, foodInfo.unit, foodInfo.specicalPrice)
                    promotionFoodPriceList.add(promotionFoodPrice)
                }
            }
            // Reached when no foods were picked, in either mode.
            if (promotionFoodPriceList.size == 0) {
                ToastUtils.showToast(this, "参与活动菜品不能为空", 0)
                return@setOnClickListener
            }
            //活动食材信息
            val promotionFoodScopeList = arrayListOf<AddPromotionReq.PromotionFoodScope>()
            // Scope entries come from allFoods and use only key, ID, name and unit, fields the
            // edited copies share with the entries they were made from.
            for (foodInfo in allFoods) {
                val promotionFoodScope = AddPromotionReq.PromotionFoodScope("2", foodInfo.foodKey, foodInfo.foodID, foodInfo.foodName, foodInfo.unit)
                promotionFoodScopeList.add(promotionFoodScope)
            }
            //活动实体
            val promotionInfo = AddPromotionReq.PromotionInfo(promotionMaster,
                    promotionTimeList, promotionFoodPriceList, promotionFoodScopeList,
                    null, null)
            // The request is only assembled into promotionInfo here. The presenter call sits in
            // the listener registered through setCancelListener, so nothing is sent unless that
            // listener fires.
            val messageDialog = TitledMessageDialog(this,
                    "活动一旦创建，将不允许修改，请仔细检查填写的内容",
                    "取消", "确定", null)
            messageDialog.setCancelListener(object : TitledMessageDialog.TitledMessageCancelListener {
                override fun onClick(view: View) {
                    mPresenter.addPromotion(promotionInfo)
                }
            })
            messageDialog.show()
        }
        // Measured once, after wiring; defaultDisplay.height is the display height in pixels.
        screenHeight = windowManager.defaultDisplay.height //获取屏幕高度
        scrollThreshold = screenHeight / 3 //阀值设置为屏幕高度的1/3
    }

    /**
     * FlagCallback result: true shows a success toast and closes the screen, while false does
     * nothing and leaves the form as it is.
     */
    override fun setFlagEnabled(enabled: Boolean) {
        if (enabled) {
            ToastUtils.showToast(this, "保存成功", 0)
            finish()
        }
    }

    /**
     * Called when validity mode is chosen. Both range texts return to the placeholder so save sees
     * nothing picked, the cycle goes back to daily, and the grid is emptied and hidden.
     */
    private fun resetCycleViews() {
        mTimeTv.text = "去设置"
        mActiveTimeTv.text = "去设置"
        mLifeCycleTv.text = "每日"
        cycleType = "1"
        selectedDays.clear()
        gridAdapter?.items?.clear()
        gridAdapter?.notifyDataSetChanged()
        mGridView.visibility = View.GONE
        mGridDivider.visibility = View.GONE
    }

    /**
     * Hides every date-mode row, grid and grid divider included.
     */
    private fun hideTimeViews() {
        mTimeRL.visibility = View.GONE
        mTimeDivider.visibility = View.GONE
        mActiveTimeRL.visibility = View.GONE
        mActiveTimeDivider.visibility = View.GONE
        mTimeCycleRL.visibility = View.GONE
        mTimeCycleDivider.visibility = View.GONE
        mGridDivider.visibility = View.GONE
        mGridView.visibility = View.GONE
    }

    /**
     * Shows the date-mode rows; the grid reappears only when cycleType is not daily.
     */
    private fun showTimeViews() {
        mTimeRL.visibility = View.VISIBLE
        mTimeDivider.visibility = View.VISIBLE
        mActiveTimeRL.visibility = View.VISIBLE
        mActiveTimeDivider.visibility = View.VISIBLE
        mTimeCycleRL.visibility = View.VISIBLE
        mTimeCycleDivider.visibility = View.VISIBLE
        if (cycleType == "1") {
            mGridView.visibility = View.GONE
            mGridDivider.visibility = View.GONE
        } else {
            mGridView.visibility = View.VISIBLE
            mGridDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Computes default bounds on first use. Month and day are zero-padded, so month index 2
     * becomes "03". The start is one year before and the end one year after today; currentStart
     * uses this year with the start's month and day, which lands on today's month and day.
     */
    private fun showDatePicker() {
        if (startDate == null) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.YEAR, -1)
            val startYear = cal.get(Calendar.YEAR).toString()
            val startMonth = if (cal.get(Calendar.MONTH) + 1 < 10) "0" + (cal.get(Calendar.MONTH) + 1).toString() else (cal.get(Calendar.MONTH) + 1).toString()
            val startDay = if (cal.get(Calendar.DAY_OF_MONTH) < 10) "0" + cal.get(Calendar.DAY_OF_MONTH).toString() else cal.get(Calendar.DAY_OF_MONTH).toString()
            startDate = DateStartResponse(startYear, startMonth, startDay)
        }
        if (endDate == null) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.YEAR, +1)
            val endYear = cal.get(Calendar.YEAR).toString()
            val endMonth = if (cal.get(Calendar.MONTH) + 1 < 10) "0" + (cal.get(Calendar.MONTH) + 1).toString() else (cal.get(Calendar.MONTH) + 1).toString()
            val endDay = if (cal.get(Calendar.DAY_OF_MONTH) < 10) "0" + cal.get(Calendar.DAY_OF_MONTH).toString() else cal.get(Calendar.DAY_OF_MONTH).toString()
            endDate = DateEndResponse(endYear, endMonth, endDay)
        }
        val start = "${startDate?.year}-${startDate?.month}-${startDate?.day}"
        val currentStart = "${Calendar.getInstance().get(Calendar.YEAR)}-${startDate?.month}-${startDate?.day}"
        val end = "${endDate?.year}-${endDate?.month}-${endDate?.day}"
        // The dialog is built once and reused, so start, currentStart and end only matter on the
        // first call. The listener writes the picked range into mTimeTv as begin and end joined by
        // "-", with each date's dashes turned into slashes, which is the format save parses.
        if (datePickerDialog == null) {
            datePickerDialog = DateRangePickerDialog(this, start, currentStart, end)
            datePickerDialog?.setOnDateSelectedListener(object : DateRangePickerDialog.OnDateSelectedListener {
                override fun onDateSelected(begin: String, finish: String) {
                    val b = begin.replace("-", "/")
                    val e = finish.replace("-", "/")
                    mTimeTv.text = "$b-$e"
                }
            })
            datePickerDialog?.setOnDismissListener { }
        }
        // A tap while the dialog is already showing does nothing.
        if (!datePickerDialog!!.isShowing) {
            datePickerDialog?.showBeginTime()
            datePickerDialog?.show()
        }
    }

    /**
     * Same pattern for the daily slot: fixed defaults from 04:30 to 23:30, one reused dialog, and
     * the chosen range written to mActiveTimeTv as begin and end joined by "-", which save splits
     * and strips of colons.
     */
    private fun showActiveTimePicker() {
        if (startTime == null) {
            startTime = TimeStartResponse("04", "30", null)
        }
        if (endTime == null) {
            endTime = TimeEndResponse("23", "30", null)
        }
        val start = "${startTime?.hour}:${startTime?.minute}"
        val end = "${endTime?.hour}:${endTime?.minute}"
        if (timePickerDialog == null) {
            timePickerDialog = TimeRangePickerDialog(this, "2017-01-01", start, end)
            timePickerDialog?.setOnRangeSelectedListener(object : TimeRangePickerDialog.OnRangeSelectedListener {
                override fun onRangeSelected(begin: String, finish: String) {
                    mActiveTimeTv.text = "$begin-$finish"
                }
            })
            timePickerDialog?.setOnDismissListener { }
        }
        if (!timePickerDialog!!.isShowing) {
            timePickerDialog?.selectBeginTime()
            timePickerDialog?.show()
        }
    }

    @SuppressLint("SetTextI18n")
    private var cycleType = "1"

    /**
     * Caches the day label and its container for a recycled grid cell; the holder is kept in the
     * cell's tag.
     */
    private class GridViewHolder(v: View) {
        val dayText = v.findViewById<View>(R.id.mDay) as TextView
        val layout = v.findViewById<View>(R.id.mLL) as LinearLayout
    }

    /**
     * Draws the labels set by the cycle dialog and toggles them in the activity's selectedDays,
     * which is why it is an inner class.
     */
    inner class CycleGridAdapter(ctx: Context) : PagerListAdapter<String>(ctx) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_date_list
        }

        /**
         * Reuses the holder from the cell's tag or makes one on first use. A label is highlighted
         * when selectedDays contains it, and a tap adds or removes it there and redraws the grid.
         * Exceptions while binding are printed, and the cell is returned as it is.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: GridViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as GridViewHolder
            }
            if (holder == null) {
                holder = GridViewHolder(convertView)
                convertView.tag = holder
            }
            try {
                if (getItemAt(position) != null) {
                    val day = getItemAt(position) as String
                    if (!day.isNullOrEmpty()) {
                        holder.dayText.text = day
                        if (selectedDays.contains(day)) {
                            holder.dayText.textColor = Color.parseColor("#FF9B2A")
                            holder.layout.setBackgroundResource(R.drawable.fff3e6_4444)
                        } else {
                            holder.dayText.textColor = Color.parseColor("#333333")
                            holder.layout.setBackgroundResource(R.drawable.ffffff_4444_29000000)
                        }
                        holder.layout.setOnClickListener {
                            if (!day.isNullOrEmpty()) {
                                if (selectedDays.contains(day)) {
                                    selectedDays.remove(day)
                                } else {
                                    selectedDays.add(day)
                                }
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }
    }

    /**
     * Scene code for the promotion, empty until the scene dialog picks the second or third option.
     */
    var scene = ""
    /**
     * Chosen grid labels in tap order, weekday characters for weekly or "1" to "31" for monthly;
     * cleared whenever the cycle changes.
     */
    val selectedDays = arrayListOf<String>()
    /**
     * Rows shown by listView: all of allFoods or its first three, either the entries themselves or
     * copies carrying a discounted price or a typed special price.
     */
    val selectedFoods = arrayListOf<SideFoodRes.FoodInfo>()
    /**
     * Every food chosen in the picker, in pick order. In discount mode it keeps original prices;
     * in special-price mode the toggle, result and delete paths write typed prices back into it.
     */
    val allFoods = arrayListOf<SideFoodRes.FoodInfo>()
    /**
     * Pack count sent as specialFoodMax; the step buttons keep it within 1 to 10.
     */
    var packNum = 1

    /**
     * Tints the step buttons. At 1 or below the minus icon gets the 0x80-alpha tint and plus the
     * full one; at 10 or above it is the other way round; otherwise both are full. Each call loads
     * and wraps fresh drawables.
     */
    fun updateAddMinusIcons() {
        when {
            packNum <= 1 -> {
                val drawableM = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
                DrawableCompat.setTint(drawableM, Color.parseColor("#805386F0"))
                mMinus.setImageDrawable(drawableM)

                val drawableA = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
                DrawableCompat.setTint(drawableA, Color.parseColor("#FF5386F0"))
                mAdd.setImageDrawable(drawableA)
            }
            packNum >= 10 -> {
                val drawableA = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
                DrawableCompat.setTint(drawableA, Color.parseColor("#805386F0"))
                mAdd.setImageDrawable(drawableA)

                val drawableM = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
                DrawableCompat.setTint(drawableM, Color.parseColor("#FF5386F0"))
                mMinus.setImageDrawable(drawableM)
            }
            else -> {
                val drawableA = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
                DrawableCompat.setTint(drawableA, Color.parseColor("#FF5386F0"))
                mAdd.setImageDrawable(drawableA)

                val drawableM = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
                DrawableCompat.setTint(drawableM, Color.parseColor("#FF5386F0"))
                mMinus.setImageDrawable(drawableM)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the food picker's answer, matched on the request code and non-null data only.
        if (requestCode == FoodDiscountActivity.REQUEST_CODE_SELECT_SIDE_FOOD && data != null) {
            val sideFoodRes = data.getSerializableExtra("side_group_info") as SideFoodRes
            // Foods missing from the answer count as cancelled. Example: before picking A, B, C,
            // and an answer of B, C, D gives cancelled A; D is appended to allFoods and A is
            // removed, leaving B, C, D. Foods without an itemID are neither matched nor appended.
            val allFoodList = mutableListOf<String>()
            sideGroupInfo?.foodInfo?.forEach {
                if (!it.itemID.isNullOrEmpty()) {
                    allFoodList.add(it.itemID!!)
                }
            }
            val selectedFoodList = mutableListOf<String>()
            sideFoodRes.foodInfo?.forEach {
                if (!it.itemID.isNullOrEmpty()) {
                    selectedFoodList.add(it.itemID!!)
                }
            }
            val cancledList = mutableListOf<String>()
            allFoodList.forEach {
                if (!selectedFoodList.contains(it)) {
                    cancledList.add(it)
                }
            }

            sideFoodRes.foodInfo?.forEach {
                if (!it.itemID.isNullOrEmpty()) {
                    if (!allFoodList.contains(it.itemID)) {
                        allFoods.add(it)
                    }
                }
            }
            // Discount mode drops the cancelled foods, then shows the first three, discounted with
            // the current rate as in the expand-row handler.
            if (mDiscountCb.isChecked) {
                selectedFoods.clear()
                val iterator = allFoods.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (cancledList.contains(next.itemID)) {
                        iterator.remove()
                    }
                }
                val discount = mDiscountET.text.toString().trim()
                for (foodInfo in allFoods) {
                    var price = foodInfo.price
                    if (discount.isNotEmpty()) {
                        if (selectedFoods.size < 3) {
                            if (!foodInfo.price.isNullOrEmpty()) {
                                price = BigDecimal(foodInfo.price).multiply(BigDecimal((discount.toDouble() / 100).toString())).toString()
                            }
                            val pricedFood = SideFoodRes.FoodInfo(
                                    foodInfo.foodKey,
                                    foodInfo.foodID,
                                    foodInfo.unitKey,
                                    foodInfo.foodName,
                                    price,
                                    foodInfo.unit,
                                    foodInfo.itemID,
                                    foodInfo.foodEstimateCost,
                                    foodInfo.number,
                                    foodInfo.addPrice,
                                    foodInfo.fulfilledPrice,
                                    foodInfo.selected,
                                    foodInfo.limitCount,
                                    foodInfo.key,
                                    null)
                            selectedFoods.add(pricedFood)
                        }
                    } else {
                        if (selectedFoods.size < 3) {
                            selectedFoods.add(foodInfo)
                        }
                    }
                }
            } else {
                // Special-price mode first saves the typed prices into allFoods, with the same
                // positional pairing and merge as the expand row, and only then drops cancelled
                // foods, so typed prices of kept foods survive. Only the first three are shown
                // afterwards.
                val list = mutableListOf<SideFoodRes.FoodInfo>()
                for (i in 0 until listView.childCount) {
                    val editText = listView.getChildAt(i).findViewById<View>(R.id.mSpecialPriceET) as EditText
                    val foodInfo = selectedFoods[i]
                    val price = editText.text.toString().trim()
                    val pricedFood = SideFoodRes.FoodInfo(foodInfo.foodKey,
                            foodInfo.foodID, foodInfo.unitKey, foodInfo.foodName,
                            foodInfo.price, foodInfo.unit, foodInfo.itemID,
                            foodInfo.foodEstimateCost, foodInfo.number, foodInfo.addPrice,
                            foodInfo.fulfilledPrice, foodInfo.selected, foodInfo.limitCount,
                            foodInfo.key, price)
                    list.add(pricedFood)
                }
                selectedFoods.clear()
                for (foodInfo in list) {
                    selectedFoods.add(foodInfo)
                }
                val mergedFoods = arrayListOf<SideFoodRes.FoodInfo>().apply { addAll(selectedFoods) }
                var index = 0
                for (foodInfo in allFoods) {
                    if (index > selectedFoods.size - 1) {
                        mergedFoods.add(foodInfo)
                    }
                    ++index
                }
                allFoods.clear()
                for (foodInfo in mergedFoods) {
                    allFoods.add(foodInfo)
                }
                selectedFoods.clear()
                val iterator = allFoods.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (cancledList.contains(next.itemID)) {
                        iterator.remove()
                    }
                }

                for (foodInfo in allFoods) {
                    if (selectedFoods.size < 3) {
                        selectedFoods.add(foodInfo)
                    }
                }
            }

            // The expand row is needed only past three foods; expandState is left unchanged here.
            if (allFoods.size > 3) {
                mSubScriptLL.visibility = View.VISIBLE
            } else {
                mSubScriptLL.visibility = View.GONE
            }

            foodAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Expand-row state: "1" while at most three foods are shown, "2" while all are shown.
     */
    private var expandState = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first, because initViews reads its views.
        setContentView(R.layout.activity_special_food)
        initViews()
    }

    override fun onResume() {
        // Registers this activity on the root layout, so onLayoutChange sees size changes such as
        // the keyboard closing.
        mLL.addOnLayoutChangeListener(this)
        super.onResume()
    }

    /**
     * 键盘监听
     * 当键盘弹出隐藏的时候会调用此方法。
     */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        //底部变高超过阀值时视为软键盘收起
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > scrollThreshold)) {
            // Passes where either bottom is 0 are skipped. In discount mode a closing keyboard
            // reprices the rows with the rate just typed, and like a tap on the expand row it also
            // flips expandState, so each close switches between all foods and the first three.
            // Example: with expandState "1", a close shows every food discounted and sets "2".
            if (mDiscountCb.isChecked) {
                selectedFoods.clear()
                val discount = mDiscountET.text.toString().trim()
                if (expandState == "1") {
                    for (foodInfo in allFoods) {
                        var price = foodInfo.price
                        if (discount.isNotEmpty()) {
                            if (!foodInfo.price.isNullOrEmpty()) {
                                price = BigDecimal(foodInfo.price).multiply(BigDecimal((discount.toDouble() / 100).toString())).toString()
                            }
                            val pricedFood = SideFoodRes.FoodInfo(
                                    foodInfo.foodKey,
                                    foodInfo.foodID,
                                    foodInfo.unitKey,
                                    foodInfo.foodName,
                                    price,
                                    foodInfo.unit,
                                    foodInfo.itemID,
                                    foodInfo.foodEstimateCost,
                                    foodInfo.number,
                                    foodInfo.addPrice,
                                    foodInfo.fulfilledPrice,
                                    foodInfo.selected,
                                    foodInfo.limitCount,
                                    foodInfo.key,
                                    null)
                            selectedFoods.add(pricedFood)
                        } else {
                            selectedFoods.add(foodInfo)
                        }
                    }
                    foodAdapter?.notifyDataSetChanged()
                    expandState = "2"
                    mSubScriptIV.setImageResource(R.drawable.hxb_expand)
                } else {
                    for (foodInfo in allFoods) {
                        var price = foodInfo.price
                        if (discount.isNotEmpty()) {
                            if (selectedFoods.size < 3) {
                                if (!foodInfo.price.isNullOrEmpty()) {
                                    price = BigDecimal(foodInfo.price).multiply(BigDecimal((discount.toDouble() / 100).toString())).toString()
                                }
                                val pricedFood = SideFoodRes.FoodInfo(
                                        foodInfo.foodKey,
                                        foodInfo.foodID,
                                        foodInfo.unitKey,
                                        foodInfo.foodName,
                                        price,
                                        foodInfo.unit,
                                        foodInfo.itemID,
                                        foodInfo.foodEstimateCost,
                                        foodInfo.number,
                                        foodInfo.addPrice,
                                        foodInfo.fulfilledPrice,
                                        foodInfo.selected,
                                        foodInfo.limitCount,
                                        foodInfo.key,
                                        null)
                                selectedFoods.add(pricedFood)
                            }
                        } else {
                            if (selectedFoods.size < 3) {
                                selectedFoods.add(foodInfo)
                            }
                        }
                    }
                    foodAdapter?.notifyDataSetChanged()
                    expandState = "1"
                    mSubScriptIV.setImageResource(R.drawable.hxb_pack_up)
                }
            }
        }
    }

    /**
     * Binds each selectedFoods row and wires its delete icon; it is an inner class because it
     * reads the mode boxes and rewrites the activity's food lists.
     */
    inner class FoodAdapter(context: Context, datas: MutableList<SideFoodRes.FoodInfo>, layoutId: Int) :
            CommonAdapter<SideFoodRes.FoodInfo>(context, datas, layoutId) {

        /**
         * Name and special price are always set, empty when missing, so a recycled row never keeps
         * another food's text there. The price field shows only in special-price mode, and the
         * price row, e.g. "18/u" for price "18" and unit "u", only when a price exists.
         */
        override fun convert(holder: ViewHolder, item: SideFoodRes.FoodInfo, position: Int) {
            if (!item.foodName.isNullOrEmpty()) {
                holder.setText(R.id.mFoodNameTv, item.foodName)
            } else {
                holder.setText(R.id.mFoodNameTv, "")
            }
            //special_price_ET
            if (!item.specicalPrice.isNullOrEmpty()) {
                holder.setText(R.id.mSpecialPriceET, item.specicalPrice)
            } else {
                holder.setText(R.id.mSpecialPriceET, "")
            }
            if (mSpecialFoodCb.isChecked) {
                holder.getView<EditText>(R.id.mSpecialPriceET).visibility = View.VISIBLE
            } else {
                holder.getView<EditText>(R.id.mSpecialPriceET).visibility = View.GONE
            }
            //unit_price
            if (!item.price.isNullOrEmpty()) {
                holder.setText(R.id.mUnitPrice, item.price + "/" + item.unit)
                holder.getView<LinearLayout>(R.id.mUnitLL).visibility = View.VISIBLE
            } else {
                holder.getView<LinearLayout>(R.id.mUnitLL).visibility = View.GONE
            }
            //delete_foodIV
            holder.getView<ImageView>(R.id.mDeleteIV).setOnClickListener {
                // Delete removes every food with the row's itemID from allFoods, then rebuilds the
                // shown rows. Discount mode reprices the first three. Special-price mode saves the
                // typed prices, drops the deleted row from them and merges. Example: allFoods A to
                // E with A, B, C shown; deleting B gives A', C', D, E, so A', C', D are shown.
                if (item != null) {
                    //删除特价菜
                    val iterator = allFoods.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.itemID == item.itemID) {
                            iterator.remove()
                        }
                    }

                    if (mDiscountCb.isChecked) {
                        selectedFoods.clear()
                        val discount = mDiscountET.text.toString().trim()
                        for (foodInfo in allFoods) {
                            var price = foodInfo.price
                            if (discount.isNotEmpty()) {
                                if (selectedFoods.size < 3) {
                                    if (!foodInfo.price.isNullOrEmpty()) {
                                        price = BigDecimal(foodInfo.price).multiply(BigDecimal((discount.toDouble() / 100).toString())).toString()
                                    }
                                    val pricedFood = SideFoodRes.FoodInfo(
                                            foodInfo.foodKey,
                                            foodInfo.foodID,
                                            foodInfo.unitKey,
                                            foodInfo.foodName,
                                            price,
                                            foodInfo.unit,
                                            foodInfo.itemID,
                                            foodInfo.foodEstimateCost,
                                            foodInfo.number,
                                            foodInfo.addPrice,
                                            foodInfo.fulfilledPrice,
                                            foodInfo.selected,
                                            foodInfo.limitCount,
                                            foodInfo.key,
                                            null)
                                    selectedFoods.add(pricedFood)
                                }
                            } else {
                                if (selectedFoods.size < 3) {
                                    selectedFoods.add(foodInfo)
                                }
                            }
                        }
                    } else {
                        val list = mutableListOf<SideFoodRes.FoodInfo>()
                        for (i in 0 until listView.childCount) {
                            val editText = listView.getChildAt(i).findViewById<View>(R.id.mSpecialPriceET) as EditText
                            val foodInfo = selectedFoods[i]
                            val price = editText.text.toString().trim()
                            val pricedFood = SideFoodRes.FoodInfo(foodInfo.foodKey,
                                    foodInfo.foodID, foodInfo.unitKey, foodInfo.foodName,
                                    foodInfo.price, foodInfo.unit, foodInfo.itemID,
                                    foodInfo.foodEstimateCost, foodInfo.number, foodInfo.addPrice,
                                    foodInfo.fulfilledPrice, foodInfo.selected, foodInfo.limitCount,
                                    foodInfo.key, price)
                            list.add(pricedFood)
                        }
                        selectedFoods.clear()
                        for (foodInfo in list) {
                            selectedFoods.add(foodInfo)
                        }
                        val i = selectedFoods.iterator()
                        while (i.hasNext()) {
                            val next = i.next()
                            if (next.itemID == item.itemID) {
                                i.remove()
                            }

                        }
                        val mergedFoods = arrayListOf<SideFoodRes.FoodInfo>().apply { addAll(selectedFoods) }
                        var index = 0
                        for (foodInfo in allFoods) {
                            if (index > selectedFoods.size - 1) {
                                mergedFoods.add(foodInfo)
                            }
                            ++index
                        }
                        allFoods.clear()
                        for (foodInfo in mergedFoods) {
                            allFoods.add(foodInfo)
                        }
                        selectedFoods.clear()
                        for (foodInfo in allFoods) {
                            if (selectedFoods.size < 3) {
                                selectedFoods.add(foodInfo)
                            }
                        }
                    }
                    notifyDataSetChanged()

                    // Same expand-row rule as after picking.
                    if (allFoods.size > 3) {
                        mSubScriptLL.visibility = View.VISIBLE
                    } else {
                        mSubScriptLL.visibility = View.GONE
                    }
                }
            }
        }

    }
}
