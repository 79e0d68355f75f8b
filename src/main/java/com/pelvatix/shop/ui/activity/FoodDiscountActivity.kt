/*
 * Runs a form that creates a single-item discount promotion: name, code, amount, discount rate,
 * either a fixed long validity or a date range with a time slot and a daily, weekly or monthly
 * cycle, a usage scene and optional foods. Picked foods live in templeFoods. The selection page
 * receives that list, onActivityResult merges the returned list into it by itemID, and the row
 * delete buttons remove from it. shownFoods is rebuilt from templeFoods after each change as a
 * preview of at most three rows, unless the list is expanded. On save the fields are validated in
 * order and packed into an AddPromotionReq.PromotionInfo, which a confirmation dialog hands to the
 * presenter. onCreate must inflate the layout before initViews runs, because initViews touches the
 * synthetic view references.
 */
package com.pelvatix.shop.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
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
import kotlinx.android.synthetic.main.activity_food_discount.*
import org.jetbrains.anko.textColor

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject

/**
 * ARouter opens this screen by this path, and FoodDiscountActivity$$ARouter$$Autowired fills
 * billInfo.
 */
@Route(path = "/hualalapay_shop/food_discount")
class FoodDiscountActivity : BaseMvpActivity<AddPromotionPresenter>(), FlagCallback {

    /**
     * This is the FlagCallback hook. Only true acts: it toasts success and closes the screen.
     * False leaves the form as it is.
     */
    override fun setFlagEnabled(enable: Boolean) {
        if (enable) {
            ToastUtils.showToast(this, "保存成功", Toast.LENGTH_SHORT)
            finish()
        }
    }

    /**
     * Holds the list last handed to the food selection page. onActivityResult reads its foodInfo
     * itemIDs as the "before" set when it diffs the returned selection.
     */
    var sideFoodRes: SideFoodRes? = null //封装给子选择页面
    /**
     * Default bounds for the time-slot picker, filled lazily on the first open and read only when
     * that picker is first built.
     */
    private var startTime: TimeStartResponse? = null
    private var endTime: TimeEndResponse? = null
    /**
     * Built once and then reused, so later opens keep the picker's own state rather than
     * re-reading startTime and endTime.
     */
    private var timePicker: TimeRangePickerDialog? = null
    /**
     * Default bounds for the date-range picker, filled on the first open: one year back and one
     * year ahead.
     */
    private var startDate: DateStartResponse? = null
    private var endDate: DateEndResponse? = null
    private var datePicker: DateRangePickerDialog? = null
    /**
     * Null until a weekly or monthly cycle is chosen. A new adapter replaces it on every such
     * choice.
     */
    private var dayAdapter: DayGridAdapter? = null

    /**
     * Besides choosing how effectDate is built on save, this value tells showTimeRows whether the
     * day grid is visible.
     */
    @SuppressLint("SetTextI18n")
    private var cycleType = "1"//时间类型：1、每日；2、每周；3、每月

    /**
     * Holds grid labels in click order: weekday characters for a weekly cycle, or day numbers as
     * strings for a monthly one. Every cycle change clears it.
     */
    val selectedDays: ArrayList<String> = arrayListOf()//选中的每周和每月

    /**
     * A SideFoodAdapter over shownFoods, so it needs notifyDataSetChanged after every rebuild of
     * that list.
     */
    private var foodAdapter: BaseAdapter? = null
    val shownFoods: ArrayList<SideFoodRes.FoodInfo> = arrayListOf()//前三条加号之前的菜品
    /**
     * Only templeFoods is sent as food scopes on save. shownFoods is a display list and may hold
     * copies whose price was scaled by the discount rate.
     */
    val templeFoods: ArrayList<SideFoodRes.FoodInfo> = arrayListOf()//每次加菜时临时存储的结果，是所有的菜品，包含shownFoods。

    /**
     * "1" means collapsed, showing the first three foods. "2" means expanded, showing all of them.
     */
    private var expandState = "1"

    /**
     * "" means all scenes. The scene dialog can set "WECHAT" (online) or "POS" (offline).
     */
    var sceneCode: String = ""// 使用场景

    /**
     * Wires every control on the form. It is called once from onCreate, after setContentView.
     */
    private fun initViews() {
        if (billInfo.isNullOrEmpty().not()) {
            // The header shows billInfo only when it is non-empty. Otherwise it keeps the layout's
            // own title.
            mHeaderBar.setTitleText(billInfo!!)
        }
        // The form starts in long-validity layout with all time rows hidden.
        hideTimeRows()
        // The two checkboxes act as a radio pair: checking one unchecks the other, and unchecking
        // the only checked one re-checks it. For example, checking mValidityCb unchecks mADCb;
        // mADCb's listener then sees mValidityCb checked and does nothing.
        mValidityCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mADCb.isChecked = false
                hideTimeRows()
                // Going back to long validity discards the date, time-slot and cycle choices. Save
                // then takes the daily path with an empty effectDate.
                resetCycleViews()
            } else {
                if (mADCb.isChecked.not()) {
                    mValidityCb.isChecked = true
                }
            }
        }
        mADCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mValidityCb.isChecked = false
                showTimeRows()
            } else {
                if (mValidityCb.isChecked.not()) {
                    mADCb.isChecked = true
                }
            }
        }

        // "去设置" acts as a sentinel. Save compares the label against it to detect that no date
        // range was picked.
        mTimeTv.text = "去设置"
        mTimeRL.setOnClickListener {
            showDatePicker()
        }

        mActiveTimeTv.text = "去设置"
        mActiveTimeRL.setOnClickListener {
            showActiveTimePicker()
        }

        // Each cycle option clears selectedDays, so labels from another cycle cannot reach
        // effectDate.
        mTimeCycleRL.setOnClickListener {
            val dialog = OperationModeDialog(this, "每日", "每周", "每月", "取消")
            dialog.setFirstListener(View.OnClickListener {
                cycleType = "1"
                mLifeCycleTv.text = "每日"
                selectedDays.clear()
                // Daily also empties the adapter's items and hides the grid, since no day
                // selection applies to it.
                dayAdapter?.items?.clear()
                dayAdapter?.notifyDataSetChanged()
                mGridView.visibility = View.GONE
                mGridDivider.visibility = View.GONE
                dialog.dismiss()
            })
            dialog.setSecondListener(View.OnClickListener {
                cycleType = "2"
                mLifeCycleTv.text = "每周"
                selectedDays.clear()
                val data = arrayListOf("日", "一", "二", "三", "四", "五", "六")
                // A fresh adapter is bound to mGridView as a single row of seven columns.
                dayAdapter = DayGridAdapter(this).apply {
                    this@FoodDiscountActivity.mGridView.adapter = this
                    this@FoodDiscountActivity.mGridView.numColumns = data.size
                    items = data
                }
                dayAdapter?.notifyDataSetChanged()
                mGridView.visibility = View.VISIBLE
                mGridDivider.visibility = View.VISIBLE
                dialog.dismiss()
            })
            dialog.setThirdListener(View.OnClickListener {
                cycleType = "3"
                mLifeCycleTv.text = "每月"
                val data = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31")
                dayAdapter = DayGridAdapter(this).apply {
                    this@FoodDiscountActivity.mGridView.adapter = this
                    // Nine columns lay the 31 day numbers out in four rows of 9, 9, 9 and 4.
                    this@FoodDiscountActivity.mGridView.numColumns = 9
                    items = data
                }
                dayAdapter?.notifyDataSetChanged()
                selectedDays.clear()
                mGridView.visibility = View.VISIBLE
                mGridDivider.visibility = View.VISIBLE
                dialog.dismiss()
            })
            // The fourth option only dismisses; the current cycle is kept.
            dialog.setForthListener(DismissDialogClickListener(dialog))
            dialog.show()
        }

        mSceneRL.setOnClickListener {
            // 底部弹窗选择
            val dialog = OperationModeDialog(this, "全部", "仅线上使用", "仅线下使用", "取消")
            // Each scene option sets sceneCode and its label together, so the two stay in step.
            dialog.setFirstListener(View.OnClickListener {
                sceneCode = ""
                mSceneTv.text = "全部"
                dialog.dismiss()
            })
            dialog.setSecondListener(View.OnClickListener {
                sceneCode = "WECHAT"
                mSceneTv.text = "仅线上使用"
                dialog.dismiss()
            })
            dialog.setThirdListener(View.OnClickListener {
                sceneCode = "POS"
                mSceneTv.text = "仅线下使用"
                dialog.dismiss()
            })
            dialog.setForthListener(DismissDialogClickListener(dialog))
            dialog.show()
        }

        // This opens an information dialog only; its confirm listener does nothing.
        mHintIv.setOnClickListener {
            TitledMessageDialog(this, "当未选择任何菜品时，会根据菜品设置中【参与打折】是否开启来执行", null, "知道了", NoOpClickListener).show()
        }

        // Passes templeFoods so the selection page starts from the previous picks. The result
        // comes back through onActivityResult under REQUEST_CODE_SELECT_SIDE_FOOD.
        mAddFoodTv.setOnClickListener {
            sideFoodRes = SideFoodRes(null, templeFoods)//每次加菜都要保持上次记录
            ARouter.getInstance().build("/hualalapay_shop/marketing_select_food")
                    .withSerializable(EXTRA_SIDE_GROUP_INFO, sideFoodRes) // 传递子菜品选择页面
                    .withString("source", "AddSideGroupActivity")
                    .navigation(this@FoodDiscountActivity, REQUEST_CODE_SELECT_SIDE_FOOD)
        }
        // shownFoods is still empty here, so the first result diff starts with no old ids.
        sideFoodRes = SideFoodRes(null, shownFoods)
        foodAdapter = SideFoodAdapter(this, shownFoods, R.layout.item_xiadan_slide_food)
        listView.adapter = foodAdapter
        // Toggles the preview between all foods and the first three.
        mSubScriptLL.setOnClickListener {
            if (expandState == "1") {
                shownFoods.clear()
                // Expanding copies the templeFoods entries unchanged, not the price-scaled copies
                // that onActivityResult and the delete handler build.
                for (info in templeFoods) {
                    shownFoods.add(info)
                }
                foodAdapter?.notifyDataSetChanged()
                expandState = "2"
                mSubScriptIV.setImageResource(R.drawable.hxb_expand)
            } else {
                shownFoods.clear()
                for (info in templeFoods) {
                    // Collapsing keeps the first three entries in templeFoods order.
                    if (shownFoods.size < 3) {
                        shownFoods.add(info)
                    }
                }
                foodAdapter?.notifyDataSetChanged()
                expandState = "1"
                mSubScriptIV.setImageResource(R.drawable.hxb_pack_up)
            }
        }

        // Checks run in order, and the first failure toasts and returns: name, code, amount, then
        // discount rate. Date and cycle checks follow later.
        mSaveBn.setOnClickListener {
            val activityName = mActivityNameET.text.toString().trim()
            if (activityName.isEmpty()) {
                ToastUtils.showToast(this, "活动名称不能为空", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // Lengths count the characters of the trimmed text.
            if (activityName.length > 50) {
                ToastUtils.showToast(this, "活动名称不能超过50个字符", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val activityCode = mActivityCodeET.text.toString().trim()
            if (activityCode.isEmpty()) {
                ToastUtils.showToast(this, "活动编码不能为空", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            if (activityCode.length > 20) {
                ToastUtils.showToast(this, "活动编码不能超过20个字符", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // The amount is only checked for being non-empty. Its trimmed text is sent as
            // stageAmount.
            val foodDiscount = mFoodDiscountET.text.toString()//单品优惠
            val rawFoodDiscount = foodDiscount.trim()
            if (rawFoodDiscount.isEmpty()) {
                ToastUtils.showToast(this, "请输入金额", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val discount = mDiscountET.text.toString()//打折率
            val rawDiscount = discount.trim()
            if (rawDiscount.isEmpty()) {
                ToastUtils.showToast(this, "折扣率不能为空", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // The rate must parse as a BigDecimal, so "8.5" passes and "8,5" fails.
            if (rawDiscount.toBigDecimalOrNull() == null) {
                ToastUtils.showToast(this, "请输入正确的折扣率", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // The bound is inclusive and compared by value, so "100" and "100.0" both pass.
            if(rawDiscount.toBigDecimal() > "100".toBigDecimal()){
                ToastUtils.showToast(this, "折扣率不能大于100", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val groupID = PreferenceStore.getInt("groupID")//集团ID

            var startTime = ""
            var endTime = ""
            var effectDate = ""
            // Long validity sends a fixed, very wide span. Otherwise the picked range is used.
            if (mValidityCb.isChecked) {
                startTime = "20000101"
                endTime = "29991231"
            } else {
                val activeTime = mTimeTv.text.toString().trim()
                // The label still reads the sentinel, so no range was ever picked.
                if (activeTime == "去设置") {
                    ToastUtils.showToast(this, "请设置起止日期", Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                // The label carries "/" inside each date and a single "-" between the two dates.
                // Splitting on "-" and removing "/" yields the two compact date strings.
                if (!activeTime.isEmpty() && activeTime.contains("-")) {
                    startTime = activeTime.split("-")[0].replace("/", "")
                    endTime = activeTime.split("-")[1].replace("/", "")
                }
            }
            // In long-validity mode resetCycleViews has set cycleType to "1", so both branches are
            // skipped and effectDate stays "".
            if (cycleType == "2") {//每周
                if (selectedDays.size == 0) {
                    ToastUtils.showToast(this, "请选择时间", Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                // Codes are added in this fixed order whatever the click order, with Sunday coded
                // w7 and listed first. Picking 一 then 日 gives "w7,w1".
                if (selectedDays.contains("日")) {
                    effectDate += "w7,"
                }
                if (selectedDays.contains("一")) {
                    effectDate += "w1,"
                }
                if (selectedDays.contains("二")) {
                    effectDate += "w2,"
                }
                if (selectedDays.contains("三")) {
                    effectDate += "w3,"
                }
                if (selectedDays.contains("四")) {
                    effectDate += "w4,"
                }
                if (selectedDays.contains("五")) {
                    effectDate += "w5,"
                }
                if (selectedDays.contains("六")) {
                    effectDate += "w6,"
                }
                if (effectDate.isNotEmpty()) {//去掉最后一个逗号
                    effectDate = effectDate.substring(0, effectDate.length - 1)
                }
            } else if (cycleType == "3") {//每月
                if (selectedDays.size == 0) {
                    ToastUtils.showToast(this, "请选择时间", Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                // Monthly codes keep click order: clicking 15 then 3 gives "m15,m3".
                selectedDays.forEach {
                    effectDate += "m$it,"
                }
                if (effectDate.isNotEmpty()) {//去掉最后一个逗号
                    effectDate = effectDate.substring(0, effectDate.length - 1)
                }
            }
            val shopIds = PreferenceStore.getString("shopId")
            // The form's rate is divided by ten, so "85" is sent as 8.5.
            val discountRate = rawDiscount.toFloat() / 10
            // The stage object holds stageType "2" and one stage entry with the amount and rate.
            // It is sent as a JSON string in PromotionMaster.
            val stage = JSONObject().apply {
                put("stageType", "2")
                put("stage", JSONArray().apply {
                    put(JSONObject().apply {
                        put("targetScope", "0")
                        put("stageAmount", rawFoodDiscount)// 金额
                        put("discountRate", discountRate)//折扣
                    })
                })
                put("blackList", "false")
                put("customerUseCountLimit", "0")//用户使用上限
            }
            // Arguments are positional, so their order must match PromotionMaster's parameters.
            // The literal values do not depend on the form.
            val promotionMaster = AddPromotionReq.PromotionMaster(
                    null,
                    "$groupID",// 集团ID
                    activityName,// 活动名称
                    activityCode,// 活动编码
                    "2020",
                    startTime,// 活动起始日期(yyyyMMdd)
                    endTime,// 活动结束日期(yyyyMMdd)
                    effectDate,// 每周/每月活动周期
                    shopIds,
                    "31",
                    stage.toString(),// 活动阶段优惠信息
                    null,
                    "1",
                    "1",
                    "1",
                    null,
                    "0",
                    billInfo,
                    sceneCode// 使用场景 POS：线下使用 WECHAT：线上使用 ""：全部
            )
            // A time slot is sent only in mADCb mode, as one entry. "04:30-23:30" becomes the pair
            // "0430" and "2330".
            val time: ArrayList<AddPromotionReq.PromotionTime>? = if (mADCb.isChecked) {//活动时间段
                arrayListOf<AddPromotionReq.PromotionTime>().apply {
                    val previewActiveTime = mActiveTimeTv.text.toString().trim()
                    if (previewActiveTime == "去设置") {
                        ToastUtils.showToast(this@FoodDiscountActivity, "请设置活动时段", Toast.LENGTH_SHORT)
                        // apply is inline, so this return leaves the whole click handler and no
                        // request is built.
                        return@setOnClickListener
                    }
                    if (!previewActiveTime.isEmpty() && previewActiveTime.contains("-")) {
                        this.add(AddPromotionReq.PromotionTime(previewActiveTime.split("-")[0].replace(":", ""), previewActiveTime.split("-")[1].replace(":", "")))
                    }
                }
            } else {
                null
            }
            // Each picked food becomes a scope of type "2" carrying its original data. With no
            // foods the list is empty, which the hint dialog explains.
            val promotionFoodScopes = arrayListOf<AddPromotionReq.PromotionFoodScope>()//指定菜品
            templeFoods.forEach {
                promotionFoodScopes.add(AddPromotionReq.PromotionFoodScope(
                        "2",
                        it.foodKey,
                        it.foodID,
                        it.foodName,
                        it.unit)
                )
            }
            val promotionInfo = AddPromotionReq.PromotionInfo(promotionMaster, time, null, promotionFoodScopes, null, null)

            // The request is built before the dialog opens, so edits made while it is showing are
            // not included. addPromotion runs only from the listener registered through
            // setCancelListener.
            val dialog = TitledMessageDialog(this, "活动一旦创建，将不允许修改，请仔细检查填写的内容", "取消", "确定", null)
            dialog.setCancelListener(object : TitledMessageDialog.TitledMessageCancelListener {
                override fun onClick(view: View) {
                    mPresenter.addPromotion(promotionInfo)
                }
            })

            dialog.show()
        }

    }

    /**
     * Returns the date, time slot and cycle to their unset, daily state. Both labels go back to
     * the sentinel, so slot mode asks for new picks.
     */
    private fun resetCycleViews() {
        mTimeTv.text = "去设置"
        mActiveTimeTv.text = "去设置"
        mLifeCycleTv.text = "每日"
        cycleType = "1"
        selectedDays.clear()
        dayAdapter?.items?.clear()
        dayAdapter?.notifyDataSetChanged()
        mGridView.visibility = View.GONE
        mGridDivider.visibility = View.GONE
    }

    /**
     * The day grid is shown only when a weekly or monthly cycle is still selected.
     */
    private fun showTimeRows() {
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
     * Hides every time-related row, including the day grid, whatever cycleType is.
     */
    private fun hideTimeRows() {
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
     * Serves as the confirm handler of the hint dialog and does nothing.
     */
    private object NoOpClickListener : TitledMessageDialog.TitledMessageConfirmListener {
        override fun onConfirm(view: View) {}
    }


    /**
     * Serves as the fourth, cancel-style option of both OperationModeDialogs, closing the dialog
     * without changing state.
     */
    private class DismissDialogClickListener(private val dialog: OperationModeDialog) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }

    private object NoOpDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {}
    }

    /**
     * Defaults of 04:30 to 23:30 apply only when the picker is built for the first time.
     */
    private fun showActiveTimePicker() {//活动时间
        startTime = startTime ?: TimeStartResponse("04", "30", null)
        endTime = endTime ?: TimeEndResponse("23", "30", null)
        val start = "${startTime?.hour}:${startTime?.minute}"
        val end = "${endTime?.hour}:${endTime?.minute}"

        if (timePicker == null) {
            timePicker = TimeRangePickerDialog(this, "2017-01-01", start, end)
            timePicker?.setOnRangeSelectedListener(object : TimeRangePickerDialog.OnRangeSelectedListener {
                // The slot is written as "start-end", and save later splits on this "-".
                override fun onRangeSelected(startTime: String, endTime: String) {
                    mActiveTimeTv.text = startTime + "-" + endTime
                }
            })
            timePicker?.setOnDismissListener(NoOpDismissListener)
        }

        // Opens only when the picker is not already showing, and selects the begin time first on
        // every open.
        if (timePicker?.isShowing?.not() as Boolean) {
            timePicker?.selectBeginTime()
            timePicker?.show()
        }
    }

    /**
     * The default range runs from one year before today to one year after, and is used only when
     * the picker is first built.
     */
    private fun showDatePicker() {
        //如果没有默认日期就以当前时间减一年
        startDate = startDate ?: run {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -1)
            // Calendar months start at zero, hence the +1. Month and day are padded to two digits,
            // so month index 2 and day 5 become "03" and "05".
            val year = DateStartResponse(calendar.get(Calendar.YEAR).toString(),
                    if (calendar.get(Calendar.MONTH) + 1 < 10) "0" + (calendar.get(Calendar.MONTH) + 1) else (calendar.get(Calendar.MONTH) + 1).toString(),
                    if (calendar.get(Calendar.DAY_OF_MONTH) < 10) "0" + calendar.get(Calendar.DAY_OF_MONTH).toString() else calendar.get(Calendar.DAY_OF_MONTH).toString())
            year
        }
        endDate = endDate ?: run {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, +1)
            val year = DateEndResponse(calendar.get(Calendar.YEAR).toString(),
                    if (calendar.get(Calendar.MONTH) + 1 < 10) "0" + (calendar.get(Calendar.MONTH) + 1) else (calendar.get(Calendar.MONTH) + 1).toString(),
                    if (calendar.get(Calendar.DAY_OF_MONTH) < 10) "0" + calendar.get(Calendar.DAY_OF_MONTH).toString() else calendar.get(Calendar.DAY_OF_MONTH).toString())
            year
        }

        val start = "${startDate?.year}-${startDate?.month}-${startDate?.day}"
        val defaultMinYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        // The current year joined with the start's month and day. With the default start this is
        // today's date.
        val minYear = "$defaultMinYear-${startDate?.month}-${startDate?.day}"
        val end = "${endDate?.year}-${endDate?.month}-${endDate?.day}"
        if (datePicker == null) {
            datePicker = DateRangePickerDialog(this, start, minYear, end)
            datePicker?.setOnDateSelectedListener(object : DateRangePickerDialog.OnDateSelectedListener {
                override fun onDateSelected(startTime: String, slotEndTime: String) {
                    // The picker's "-" separators become "/", so the only "-" left is the one
                    // joining the two dates, which save splits on.
                    val start = startTime.replace("-", "/")
                    val end = slotEndTime.replace("-", "/")
                    mTimeTv.text = start + "-" + end

                }
            })
            datePicker?.setOnDismissListener(NoOpDismissListener2)
        }
        // Reopening while the picker is showing is ignored. Otherwise the begin date is selected
        // first.
        if (datePicker?.isShowing?.not() as Boolean) {
            datePicker?.showBeginTime()
            datePicker?.show()
        }
    }

    private object NoOpDismissListener2 : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {}
    }

    /**
     * Caches the two grid cell views so getItemView need not look them up again.
     */
    private class GridViewHolder(view: View) {
        val dayText: TextView = view.findViewById<View>(R.id.mDay) as TextView
        val layout: LinearLayout = view.findViewById<View>(R.id.mLL) as LinearLayout
    }

    /**
     * An inner class, so each cell reads and edits the activity's selectedDays directly.
     */
    inner class DayGridAdapter(context: Context) : PagerListAdapter<String>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_date_list
        }

        override fun getItemView(position: Int, contentView: View, parent: ViewGroup): View {
            var viewHolder: GridViewHolder? = null
            // The holder is stored in the view's tag, and recycled views reuse it.
            if (contentView.tag != null) {
                viewHolder = contentView.tag as GridViewHolder
            }
            if (viewHolder == null) {
                viewHolder = GridViewHolder(contentView)
                contentView.tag = viewHolder
            }
            try {
                if (getItemData(position) != null) {
                    val activityTime = getItemData(position) as String
                    if (activityTime.isNotEmpty()) {
                        viewHolder.dayText.text = activityTime
                        // A selected day gets orange text and a highlight background. Each bind
                        // recolours the cell from selectedDays, so recycled cells stay correct.
                        if (selectedDays.contains(activityTime)) {
                            viewHolder.dayText.textColor = Color.parseColor("#FF9B2A")
                            viewHolder.layout.setBackgroundResource(R.drawable.fff3e6_4444)
                        } else {
                            viewHolder.dayText.textColor = Color.parseColor("#333333")
                            viewHolder.layout.setBackgroundResource(R.drawable.ffffff_4444_29000000)
                        }
                        // A click toggles the label's membership and redraws the whole grid.
                        viewHolder.layout.setOnClickListener {
                            if (activityTime.isNotEmpty()) {
                                if (selectedDays.contains(activityTime)) {
                                    selectedDays.remove(activityTime)
                                } else {
                                    selectedDays.add(activityTime)
                                }
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A binding error is only logged, and the view is returned as it is.
                e.printStackTrace()
            }


            return contentView
        }

    }

    /**
     * Holds the "bill_info" extra. It is used as the header title and passed into PromotionMaster.
     */
    @Autowired(name = PARAM_ENTER_ACTIVITY_TITLE)
    @JvmField
    var billInfo: String? = ""

    /**
     * An inner class, so the delete buttons edit the activity's templeFoods and shownFoods and can
     * toggle the expander.
     */
    inner class SideFoodAdapter(context: Context, datas: List<SideFoodRes.FoodInfo>, layoutId: Int) : CommonAdapter<SideFoodRes.FoodInfo>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, foodInfo: SideFoodRes.FoodInfo, position: Int) {

            if (foodInfo.foodName.isNullOrEmpty().not()) {
                holder.setText(R.id.mFoodNameTv, foodInfo.foodName)
            } else {
                holder.setText(R.id.mFoodNameTv, "")
            }
            if (foodInfo.price.isNullOrEmpty().not()) {
                // Shows "price/unit", so price "20" with unit "X" reads "20/X". Without a price
                // the unit row is hidden.
                holder.setText(R.id.mUnitPrice, "${foodInfo.price}/${foodInfo.unit}")
                holder.getView<LinearLayout>(R.id.mUnitLL).visibility = View.VISIBLE
            } else {
                holder.getView<LinearLayout>(R.id.mUnitLL).visibility = View.GONE
            }

            //delete
            holder.getView<ImageView>(R.id.mDeleteIV).setOnClickListener {
                // Matches by itemID because the row may be a price-scaled copy. Every templeFoods
                // entry with that id is removed, and a null itemID matches every other null one.
                val iterator = templeFoods.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.itemID == foodInfo.itemID) {
                        iterator.remove()
                    }
                }
                shownFoods.clear()
                val discount = mDiscountET.text.toString()//打折率
                val realDiscount = discount.trim()
                // Rebuilds the preview with the same rule as onActivityResult: at most three rows,
                // price-scaled when the rate is numeric.
                for (info in templeFoods) {
                    if (realDiscount.toDoubleOrNull() != null) {
                        if (shownFoods.size < 3) {
                            shownFoods.add(SideFoodRes.FoodInfo(info.foodKey, info.foodID, info.unitKey, info.foodName, if (info.price.isNullOrEmpty()) info.price else BigDecimal(info.price).multiply(BigDecimal((realDiscount.toDouble() / 100).toString())).toString(), info.unit, info.itemID, info.foodEstimateCost, info.number, info.addPrice, info.fulfilledPrice, info.selected, info.limitCount, info.key, null))
                        }
                    } else {
                        if (shownFoods.size < 3) {
                            shownFoods.add(info)
                        }
                    }
                }

                notifyDataSetChanged()
                // The expander appears only when more than three foods remain.
                if (templeFoods.size > 3) {
                    mSubScriptLL.visibility = View.VISIBLE
                } else {
                    mSubScriptLL.visibility = View.GONE
                }
            }
        }
    }


    //选择子菜品页面返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {//打开加菜后返回
        // resultCode is not checked: any non-null data under this request code is processed.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_SIDE_FOOD && data != null) {
            // A missing extra, or one of another type, makes this cast throw.
            var mSideFoodResponse: SideFoodRes = data.getSerializableExtra(EXTRA_SIDE_GROUP_INFO) as SideFoodRes

            // Entries with a null or empty itemID are skipped on both sides of the diff.
            val oldIds = arrayListOf<String>()
            if (sideFoodRes?.foodInfo != null) {

                for (foodInfo in sideFoodRes?.foodInfo!!) {
                    if (foodInfo.itemID.isNullOrEmpty().not()) {
                        oldIds.add(foodInfo.itemID!!)
                    }
                }
            }
            val newIds: ArrayList<String> = arrayListOf()
            if (mSideFoodResponse.foodInfo != null) {
                for (foodInfo in mSideFoodResponse.foodInfo!!) {
                    if (foodInfo.itemID.isNullOrEmpty().not()) {
                        newIds.add(foodInfo.itemID!!)
                    }
                }
            }

            // An old id that is missing from the returned list is removed. With old {A,B} and
            // returned {B,C}, removeIds is {A}, C is appended and templeFoods ends as {B,C}.
            val removeIds = arrayListOf<String>()//这是需要删除的
            for (oldOne in oldIds) {
                if (newIds.contains(oldOne).not()) {
                    removeIds.add(oldOne)
                }
            }
            if (mSideFoodResponse.foodInfo != null) {
                for (foodInfo in mSideFoodResponse.foodInfo!!) {
                    if (foodInfo.itemID.isNullOrEmpty().not()) {
                        if (oldIds.contains(foodInfo.itemID).not()) {
                            // New foods are appended after the existing ones, which keep their
                            // order. Foods without an itemID are never added.
                            templeFoods.add(foodInfo)
                        }
                    }
                }
            }
            shownFoods.clear()
            val iterator: MutableIterator<SideFoodRes.FoodInfo> = templeFoods.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (removeIds.contains(next.itemID)) {
                    iterator.remove()
                }
            }
            val discount = mDiscountET.text.toString()//打折率
            val realDiscount = discount.trim()
            // With a numeric discount rate typed in, the preview holds copies whose price is scaled by
            // rate/100, while templeFoods keeps the original prices. For example, price "20" at
            // rate "85" gives 20 × 0.85 = "17.00". A null or empty price is copied unchanged.
            for (info in templeFoods) {
                if (realDiscount.toDoubleOrNull() != null) {
                    if (shownFoods.size < 3) {
                        shownFoods.add(SideFoodRes.FoodInfo(info.foodKey, info.foodID, info.unitKey, info.foodName, if (info.price.isNullOrEmpty()) info.price else BigDecimal(info.price).multiply(BigDecimal((realDiscount.toDouble() / 100).toString())).toString(), info.unit, info.itemID, info.foodEstimateCost, info.number, info.addPrice, info.fulfilledPrice, info.selected, info.limitCount, info.key, null))
                    }
                } else {
                    if (shownFoods.size < 3) {
                        shownFoods.add(info)
                    }
                }
            }

            // The expander is shown only when more than three foods remain after the merge.
            if (templeFoods.size > 3) {
                mSubScriptLL.visibility = View.VISIBLE
            } else {
                mSubScriptLL.visibility = View.GONE
            }

            // shownFoods was rebuilt in place, so the adapter needs a refresh to show it.
            foodAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The Dagger component injects mPresenter, and then this activity is registered as the
     * presenter's view.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        mPresenter.view = this
    }

    /**
     * The layout must be set before initViews, which reads its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_discount)
        initViews()
    }


    companion object {
        /**
         * The request code must match the check in onActivityResult. The extra key is used both to
         * send the food list and to read the result.
         */
        const val REQUEST_CODE_SELECT_SIDE_FOOD = 1007
        const val EXTRA_SIDE_GROUP_INFO = "side_group_info"

        /**
         * The key must match the extra name the injector reads, "bill_info".
         */
        const val PARAM_ENTER_ACTIVITY_TITLE = "bill_info"
    }
}
