/*
 * Runs the shop's general settings screen, which shows server-side shop parameters alongside a few
 * device-local preferences. Each onResume asks the presenter for shop params, ticket font,
 * delivery rules and shop detail, and each result comes back through its own TicketTemplateView
 * callback, which fills labels and switches. User actions do one of three things: write a local
 * PreferenceStore flag, open a sub-screen through ARouter, or send a one-key map to
 * presenter.updateShopParams, where most handlers change the UI only when the callback reports
 * success. The fields cache loaded values so that dialogs and navigation started later can use
 * them.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.BusinessModeRes
import com.pelvatix.base.ext.setVisibleOrGone
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.BusinessModeDialog
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse
import com.pelvatix.order.data.protocol.response.QueryCurrentTicketFontResponse
import com.pelvatix.order.data.protocol.response.QueryShopDetailRes
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryTemplateSupportListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.PrintSettingPresenter
import com.pelvatix.order.view.TicketTemplateView
import com.pelvatix.order.ui.widget.DualNumberInputDialog
import com.pelvatix.order.ui.widget.NumberInputDialog
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_business_on_off.*

/**
 * Description:核心功能设置
 */
@Route(path = "/hualalapay_order/business_on_off")

class BusinessOnOffActivity : BaseMvpActivity<PrintSettingPresenter>(), TicketTemplateView {
    // Rebuilt from the template support response each time it arrives and read only to fill the
    // template picker dialog.
    private var templates: ArrayList<BusinessModeRes.List>? = null
    // Set from the active delivery rule in onDeliveryRulesLoaded and passed as the "from" extra to
    // the smart delivery screen; stays 0 until rules load.
    var smartDeliveryType: Int = 0
    // Reminder lead time in minutes, kept as a string and parsed with toInt when the dialog opens,
    // so it must stay numeric; it stays "60" unless the server supplies a time.
    var remindTime = "60"
    // Initial switch state for the reservation reminder dialog; only the CLOSE branch of
    // onShopParamsLoaded and the dialog result ever change it.
    var subscribeEnabled = true


    // Called once from onCreate, after initViews, so the switch states set there do not trigger
    // these listeners.
    private fun bindListeners() {
        // Stored locally as "1"/"0"; initViews treats only "1" as on, so an unset flag means off.
        swOrderDisplayImage.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PreferenceStore.putString("order_display_image", "1")
            } else {
                PreferenceStore.putString("order_display_image", "0")
            }
        }
        mSmartDeliveryRL.setOnClickListener {
            ARouter.getInstance().build(SMARTDELIVERY_ROUTER_PATH)
                    .withInt("from", smartDeliveryType)
                    .navigation()
        }

        rlOrderDisplayTimeSet.setOnClickListener {
            // Recovers the current hours from a label written as number plus hour suffix, e.g.
            // "12"+suffix gives "12"; if the suffix is missing, substringBefore returns the
            // default "24".
            val time = tvOrderDisplayTimeSet.text.toString().substringBefore("${getString(R.string.hour)}", "24")
            val numberDatas = intArrayOf(2, 6, 12, 24, 36, 48)
            NumberInputDialog(this@BusinessOnOffActivity, null, numberDatas, time.toInt(), { t ->
                presenter.updateShopParams(hashMapOf("orderQueryShowTime" to "$t")) {
                    if (it){
                        tvOrderDisplayTimeSet.text="$t${getString(R.string.hour)}"
                    }
                }
            }).show()
        }
        rlOrderTimeOutToExceptionTimeSet.setOnClickListener {
            // Same parsing as the display-time row, with "6" as the default when the hour suffix
            // is not found.
            val time = tvOrderTimeOutToExceptionTimeSet.text.toString().substringBefore("${getString(R.string.hour)}", "6")
            val numberDatas = intArrayOf(2, 6, 12, 24)
            NumberInputDialog(this@BusinessOnOffActivity, null, numberDatas, time.toInt(), { t ->
                presenter.updateShopParams(hashMapOf("exceptionOrderTime" to "$t")) {
                    if (it){
                        tvOrderTimeOutToExceptionTimeSet.text="$t${getString(R.string.hour)}"
                    }
                }
            }).show()
        }

        // Unlike the image flag, initViews treats anything but "0" as on, so an unset flag means
        // auto refresh on.
        mAutoRefreshOrder.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PreferenceStore.putString("order_auto_refresh", "1")
            } else {
                PreferenceStore.putString("order_auto_refresh", "0")
            }
        }

        // onShopParamsLoaded sets isChecked in code, which also fires this listener; the isPressed
        // check limits server updates to real taps. On failure the switch is flipped back to its
        // previous state.
        mCancelConfig.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                presenter.updateShopParams(hashMapOf("cancelOrderAndDelivery" to if (isChecked) "CANCEL_DELIVER" else "NO_CANCEL_DELIVER")) {
                    if (!it) {
                        mCancelConfig.isChecked = !mCancelConfig.isChecked
                    }
                }
            }
        }

        // Same tap-only and revert-on-failure pattern, mapping checked to OPEN and unchecked to
        // CLOSE.
        mManualCallRemind.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                presenter.updateShopParams(hashMapOf("autoDeliveryAfterRiderCancel" to if (isChecked) "OPEN" else "CLOSE")) {
                    if (!it) {
                        mManualCallRemind.isChecked = !mManualCallRemind.isChecked
                    }
                }
            }
        }

        // Inverted mapping: a checked switch sends HIDDEN, matching how onShopParamsLoaded reads
        // foodNameShow back.
        mHideShopInfo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                presenter.updateShopParams(hashMapOf("foodNameShow" to if (isChecked) "HIDDEN" else "SHOW")) {
                    if (!it) {
                        mHideShopInfo.isChecked = !mHideShopInfo.isChecked
                    }
                }
            }
        }

        mTextSizeConfigRL.setOnClickListener {
            // Only requests the template list; the picker dialog is built in
            // onTemplateSupportLoaded once the response arrives.
            presenter.loadTemplateSupportList()
        }

        mFeeSet.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/fee_set").navigation()
        }

        mAutoCallSetRL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/auto_call").navigation()
        }

        mRemarkRL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/remark_list").navigation()
        }

        // Dialog buttons in order: shop pickup number, takeout pickup number, cancel.
        mNumOfTakeFood.setOnClickListener {
            val mOperationDialog = OperationModeDialog(this@BusinessOnOffActivity, getString(R.string.pelvatix_pickup_number), getString(R.string.takeout_pickup_number), getString(R.string.dailog_btn_cancel))
            mOperationDialog.setFirstListener(View.OnClickListener {
                mOperationDialog.dismiss()
                presenter.updateShopParams(hashMapOf("pickUpType" to "SHOP")) {
                    if (it) {
                        mTypeOfTakeFood.text = getString(R.string.pelvatix_pickup_number)
                        // On success the choice is also saved locally under the voice broadcast
                        // key, next to the server value.
                        PreferenceStore.putString("order_pre_type_on_voice_broadcast", "SHOP")
                    }
                }
            })
            mOperationDialog.setSecondListener(View.OnClickListener {
                mOperationDialog.dismiss()
                presenter.updateShopParams(hashMapOf("pickUpType" to "TAKE_OUT")) {
                    if (it) {
                        mTypeOfTakeFood.text = getString(R.string.takeout_pickup_number)
                        PreferenceStore.putString("order_pre_type_on_voice_broadcast", "TAKE_OUT")
                    }
                }
            })
            mOperationDialog.setThirdListener(View.OnClickListener {
                mOperationDialog.dismiss()
            })
            mOperationDialog.show()
        }

        // Same three-button pattern for order receiving mode, with AUTO on the first button and
        // MANUAL on the second.
        mManualOrdersRL.setOnClickListener {
            val mOperationDialog = OperationModeDialog(this@BusinessOnOffActivity, getString(R.string.auto_receive_order), getString(R.string.manual_receive_order), getString(R.string.dailog_btn_cancel))
            mOperationDialog.setFirstListener(View.OnClickListener {
                mOperationDialog.dismiss()
                presenter.updateShopParams(hashMapOf("orderReceivingMode" to "AUTO")) {
                    if (it) {
                        mManualOrders.text = getString(R.string.auto_receive_order)
                    }
                }
            })
            mOperationDialog.setSecondListener(View.OnClickListener {
                mOperationDialog.dismiss()
                presenter.updateShopParams(hashMapOf("orderReceivingMode" to "MANUAL")) {
                    if (it) {
                        mManualOrders.text = getString(R.string.manual_receive_order)
                    }
                }
            })
            mOperationDialog.setThirdListener(View.OnClickListener {
                mOperationDialog.dismiss()
            })
            mOperationDialog.show()
        }
        rlSubscribeSet.setOnClickListener {
            // Preset minute choices; any returned value above 120 is rejected below.
            val numberDatas = intArrayOf(30, 40, 50, 60, 70, 80, 90, 100)
            this@BusinessOnOffActivity.let { it1 ->
                DualNumberInputDialog(it1, "预约单提醒", "提前提醒时间（分钟）", numberDatas, remindTime.toInt(), subscribeEnabled, { t, isOpen ->
                    if (isOpen) {
                        // For example, t=150 shows the toast and returns from the lambda, so
                        // neither the time nor the switch is sent and subscribeEnabled is left
                        // unchanged.
                        if (t > 120) {
                            ToastUtils.showToast(this@BusinessOnOffActivity, "最大支持120分钟", 0)
                            return@DualNumberInputDialog
                        }
                        // The time and the switch go out as two separate updateShopParams calls
                        // without callbacks, so the labels and fields here change whatever the
                        // server answers.
                        remindTime = t.toString()
                        tvRiderTimeoutSetContent.text = "$t"
                        val map = HashMap<String, String>()
                        map["bookingOrderRemindTime"] = "$t"
                        presenter.updateShopParams(map)
                        tvRiderTimeoutSetContent.visibility = View.VISIBLE
                        mSubscribeStatusTv.text = "开启"
                    } else {
                        // When closed, remindTime is kept, so reopening the dialog shows the last
                        // time used.
                        tvRiderTimeoutSetContent.visibility = View.GONE
                        mSubscribeStatusTv.text = "未开启"
                    }
                    val s = if (isOpen) {
                        "OPEN"
                    } else {
                        "CLOSE"
                    }

                    // The switch state is sent whether the reminder was opened or closed.
                    val map = HashMap<String, String>()
                    map["bookingOrderRemindSwitch"] = s
                    presenter.updateShopParams(map)
                    subscribeEnabled = isOpen
                })
            }?.show()
        }


        mRLElmSendTimeSet.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/eleme_et_set").navigation()
        }
    }

    private fun initViews() {
        mHeaderBar.setTitleText("通用设置")

        // The ticket template row starts hidden, so its click handler is unreachable unless
        // something makes the row visible again.
        mTextSizeConfigRL.setVisibleOrGone(false)
        mAutoRefreshOrder.isChecked = PreferenceStore.getString("order_auto_refresh") != "0"
        swOrderDisplayImage.isChecked = PreferenceStore.getString("order_display_image") == "1"
    }

    // Runs from onResume, so coming back from the fee, auto call or smart delivery screens
    // refreshes their summary labels. The four requests are independent, and their results may
    // arrive in any order.
    private fun loadData() {
        presenter.loadShopParams()
        presenter.loadTicketFont()
        presenter.loadDeliveryOrderRules()
        presenter.loadShopDetail()
    }

    override fun initPresenter() {
        // Builds the component from the swipe-back base component and a new OrderServiceHolder,
        // then injects the presenter; setView follows so that presenter callbacks reach this
        // activity.
        DaggerOrderComponent.builder()
                .apply { this.baseComponent(initSwipeBack()); this.orderServiceHolder(OrderServiceHolder()) }
                .build()
                .inject(this@BusinessOnOffActivity)
        presenter.setView(this@BusinessOnOffActivity)
    }

    override fun onShopParamsLoaded(response: QueryShopParamsResponse) {
        // A null data map leaves every control in its current state.
        response.data?.let { data ->
            if (data["pickUpType"] == "SHOP") {
                mTypeOfTakeFood.text = getString(R.string.pelvatix_pickup_number)
            } else {
                mTypeOfTakeFood.text = getString(R.string.takeout_pickup_number)
            }

            // Any value other than AUTO, including a missing key, shows manual receiving.
            if (data["orderReceivingMode"] == "AUTO") {
                mManualOrders.text = getString(R.string.auto_receive_order)
            } else {
                mManualOrders.text = getString(R.string.manual_receive_order)
            }
            mCancelConfig.isChecked = data["cancelOrderAndDelivery"] == "CANCEL_DELIVER"

            // Auto call counts as open if either the real-time or the booking switch is OPEN.
            if (data["autoDeliveryRealTimeOrderSwitch"] == "OPEN" || data["autoDeliveryBookingOrderSwitch"] == "OPEN") {
                mAutoCallSetTV.text = getString(R.string.isOpen)
            } else {
                mAutoCallSetTV.text = getString(R.string.isClose)
            }

            // Defaults of 6 and 24 match the fallbacks used when the click handlers parse these
            // labels back.
            tvOrderTimeOutToExceptionTimeSet.text="${data["exceptionOrderTime"] ?: "6"}${getString(R.string.hour)}"
            tvOrderDisplayTimeSet.text="${data["orderQueryShowTime"] ?: "24"}${getString(R.string.hour)}"

            // Three cases: OPEN, CLOSE, or any other value, including a missing key, which leaves
            // the reminder labels and fields untouched.
            if (data["bookingOrderRemindSwitch"] == "OPEN") {
                mSubscribeStatusTv.text = "开启"
                if (!data["bookingOrderRemindTime"].isNullOrEmpty()) {
                    tvRiderTimeoutSetContent.text = data["bookingOrderRemindTime"]
                    // remindTime follows the server only when a time is present; otherwise the
                    // label shows 60 and remindTime keeps its current value.
                    remindTime = data["bookingOrderRemindTime"]!!
                } else {
                    tvRiderTimeoutSetContent.text = "60"
                }
            } else if (data["bookingOrderRemindSwitch"] == "CLOSE") {
                mSubscribeStatusTv.text = "未开启"
                tvRiderTimeoutSetContent.text = "多少"
                subscribeEnabled = false
            }

            // A missing or unrecognised value leaves the switch unchanged, and because isPressed
            // is false here the change listener sends nothing.
            if (data["autoDeliveryAfterRiderCancel"] == "OPEN") {
                mManualCallRemind.isChecked = true
            } else if (data["autoDeliveryAfterRiderCancel"] == "CLOSE") {
                mManualCallRemind.isChecked = false
            }

            // Inverted mapping: HIDDEN checks the switch, SHOW clears it, and any other value
            // leaves it unchanged.
            if (data["foodNameShow"] == "SHOW") {
                mHideShopInfo.isChecked = false
            } else if (data["foodNameShow"] == "HIDDEN") {
                mHideShopInfo.isChecked = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews and bindListeners touch the synthetic view
        // references.
        setContentView(R.layout.activity_business_on_off)
        initViews()
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps labels in sync with changes made on the screens opened
        // from here.
        loadData()
    }

    override fun onDeliveryRulesLoaded(list: List<DeliveryOrderListResponse.DeliveryOrderRule>) {
        // The first rule with ruleStatus "1" is treated as active; if none matches, type is null
        // and the "to set it" label with mode 0 is used.
        val selectedRule = list.firstOrNull { it.ruleStatus == "1" }
        val type = selectedRule?.type
        val typeName = when (type) {
            "2" -> getString(R.string.custom_delivery_order)
            "5" -> getString(R.string.order_by_predict_price)
            "7" -> "开启兜底送"
            else -> getString(R.string.to_set_it)
        }
        mSmartDeliveryTV.text = typeName

        // Navigation mode: "2" maps to 1 and "7" maps to 2; "5" shows its own label but maps to 0,
        // the same as having no rule.
        smartDeliveryType = when (type) {
            "2" -> 1
            "7" -> 2
            else -> 0
        }
    }

    override fun onTicketFontLoaded(response: QueryCurrentTicketFontResponse) {
        // This text is later passed to the picker dialog as the currently selected template.
        mTextSizeConfig.text = response.templateName
    }

    override fun onTemplateSupportLoaded(response: QueryTemplateSupportListResponse) {
        // If templateList is null, templates keeps any earlier list, so the dialog may still open
        // with that list.
        response.templateList?.let { dataList ->
            this.templates = arrayListOf<BusinessModeRes.List>().apply {
                for (item in dataList) {
                    add(BusinessModeRes.List(item.id, item.name))
                }
            }
        }
        // No dialog is shown when templates is null or empty.
        this.templates?.takeIf { it -> it.isNotEmpty() }?.let { data ->
            val currentTemplate = mTextSizeConfig.text.toString()
            BusinessModeDialog(this, data, currentTemplate, true).apply {
                setListener(object : BusinessModeDialog.OnItemSelectListener {
                    override fun onItemClick(item: BusinessModeRes.List) {
                        // An item with an empty value is ignored; the dialog is dismissed after
                        // any item click. The label changes only inside the validateParams
                        // callback.
                        if (!item.value.isNullOrEmpty()) {
                            presenter.validateParams(null, item.value!!) {
                                this@BusinessOnOffActivity.mTextSizeConfig.text = item.label
                            }
                        }
                        dismiss()
                    }
                })
            }.show()
        }
    }

    override fun onShopDetailLoaded(res: QueryShopDetailRes) {
        // The fee label reads open only when shopTipsList is non-null and has at least one entry.
        if(res.shopTipsList != null && res.shopTipsList.size > 0){
            mFeeSetTv.text=getString(R.string.isOpen)
        }else{
            mFeeSetTv.text=getString(R.string.isClose)
        }
    }

    companion object {
        /**
         * Route used by the smart delivery row together with the "from" extra.
         */
        const val SMARTDELIVERY_ROUTER_PATH = "/hualalapay_order/smart_delivery"
    }

}
