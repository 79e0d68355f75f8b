/*
 * Lets the user choose whether automatic delivery booking works by time or by distance, set three
 * minute values, and send them to the presenter to be saved. onCreate inflates the layout, applies
 * the selection from the routed source extra, wires the listeners, then asks the presenter for the
 * stored shop parameters. When they arrive, showShopParams overwrites the defaults and the
 * selection with whatever the server returned. The chosen mode lives in deliveryType and the
 * minute values live as strings in innerTime, outerTime and orderTime; the dialogs, the loaded
 * response and the save button all read and write these. When onParamsFlag reports a successful
 * save, the screen closes.
 */
package com.pelvatix.order.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.AmountInputDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.AutoCallDeliveryPresenter
import com.pelvatix.order.view.ShopParamsView
import com.pelvatix.order.ui.widget.NumberInputDialog
import kotlinx.android.synthetic.main.activity_auto_call_set.*
import java.math.BigDecimal

@Route(path = "/hualalapay_order/auto_call_set")
class AutoCallDeliverySetActivity : BaseMvpActivity<AutoCallDeliveryPresenter>(), ShopParamsView {

    /**
     * Kept as a field so that a second tap on the order-time row can dismiss the dialog that is
     * still showing before a new one is created.
     */
    var timeDialog: AmountInputDialog? = null

    /**
     * 1 means distance mode and any other value means time mode; handleDeliveryType sets it, and
     * the save button maps it to the string DISTANCE or TIME.
     */
    var deliveryType = 0

    /**
     * Filled in by ARouter from the "source" extra. Only the value "DISTANCE" preselects distance
     * mode; anything else, including the empty default, starts in time mode.
     */
    @JvmField
    @Autowired(name = "source")
    var source: String = ""

    /**
     * Dagger injects mPresenter during inject(this), so setView must come after it. The presenter
     * then reports back through the ShopParamsView callbacks.
     */
    override fun initPresenter() {
        val init = DaggerOrderComponent.create()
        init.baseComponent(initSwipeBack())
        init.orderServiceHolder(OrderServiceHolder())
        init.build().inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_call_set)
        initViews()
        setupClickListeners()
        // Runs after the source-based selection, so a loaded autoDeliveryBookingWithType value
        // replaces that choice when the response arrives.
        fetchShopParams()
    }

    // 3公里内
    var innerTime = "45"
    // 3公里外
    var outerTime = "5"
    /**
     * Unlike the other two values, the save button checks this one only against an upper bound of
     * 120.
     */
    var orderTime = "45"

    private fun initViews() {
        // 初始化配送方式
        source.apply {
            if (this == "DISTANCE") {
                handleDeliveryType(1)
            } else {
                handleDeliveryType(0)
            }
        }
        mDeliveryDistanceLL.setOnClickListener { handleDeliveryType(1) }
        mDeliveryTimeLL.setOnClickListener { handleDeliveryType(0) }
    }

    private fun fetchShopParams() = mPresenter.loadShopParams()


    @SuppressLint("SetTextI18n")
    private fun setupClickListeners() {
        mThreeKmInner.setOnClickListener {
            // The current innerTime is parsed to Int and passed to the dialog with the fixed list
            // of choices. The callback updates both the label and the field, so a later save sends
            // the picked value.
            NumberInputDialog(this, true, intArrayOf(30, 40, 50, 60, 80,100,120,240), innerTime.toInt(), {
                val newPrice = it.toString()
                if (!newPrice.isNullOrEmpty()) {
                    mInnerTV.text = newPrice + "分钟"
                    innerTime = newPrice
                }
            }).show()
        }
        mThreeKmOuter.setOnClickListener {
            NumberInputDialog(this, true, intArrayOf(5, 6, 8, 10, 15,20,25,60), outerTime.toInt(), {
                val newPrice = it.toString()
                if (!newPrice.isNullOrEmpty()) {
                    mOuterTV.text = newPrice + "分钟"
                    outerTime = newPrice
                }
            }).show()
        }
        mDeliveryTimeSetLL.setOnClickListener {
            timeDialog?.apply {
                if (this.isShowing) {
                    this.dismiss()
                }
            }
            // A fresh dialog is built on every tap and prefilled with orderTime. If the confirmed
            // amount is empty, the label and the field stay unchanged.
            timeDialog = AmountInputDialog(this)
            timeDialog?.apply {
                show()
                setMoneyText(orderTime)
                setListener(object : AmountInputDialog.AmountConfirmListener {
                    override fun onConfirm(amount: String) {
                        if (amount.isNotEmpty()) {
                            this@AutoCallDeliverySetActivity.mDeliveryTimeTV.text = "望送单时间前${amount}分钟"
                            orderTime = amount
                        }
                    }
                })
            }
        }
        // 保存操作
        mSaveBn.setOnClickListener {
            // Checks run in order: inner time, outer time, then order time. The first out-of-range
            // value shows a toast and returns, so the presenter is called only when every check
            // passes. For example, innerTime "250" compares above 240, compareTo returns 1, and
            // nothing is saved.
            var map = HashMap<String, String>()
            map["autoDeliveryBookingWithType"] = if (deliveryType == 0) {
                "TIME"
            } else {
                "DISTANCE"
            }
            // BigDecimal.compareTo returns only -1, 0 or 1, so the bounds are inclusive: 30 and
            // 240 both pass, while 29 gives -1 and is rejected.
            if (BigDecimal(innerTime).compareTo(BigDecimal("240")) == 1) {
                showToast("最大支持240分钟")
                return@setOnClickListener
            } else if (BigDecimal(innerTime).compareTo(BigDecimal("30")) == -1) {
                showToast("最小支持30分钟")
                return@setOnClickListener
            }
            map["autoDeliveryBookingIn3kmDeliveryTime"] = innerTime

            if (BigDecimal(outerTime).compareTo(BigDecimal("60")) == 1) {
                showToast("最大支持60分钟")
                return@setOnClickListener
            } else if (BigDecimal(outerTime).compareTo(BigDecimal("5")) == -1) {
                showToast("最小支持5分钟")
                return@setOnClickListener
            }
            map["autoDeliveryBookingOut3kmIncreaseTime"] = outerTime

            if (BigDecimal(orderTime).compareTo(BigDecimal("120")) == 1) {
                showToast("最大支持120分钟")
                return@setOnClickListener
            }
            map["autoDeliveryBookingOrderTime"] = orderTime
            mPresenter.saveShopParams(map)
        }
    }

    /**
     * A false flag keeps the screen open so the user can edit the values and retry.
     */
    override fun onParamsFlag(flag: Boolean) {
        if (flag) {
            finish()
        }
    }


    /**
     * 加载参数处理结果
     */
    @SuppressLint("SetTextI18n")
    override fun showShopParams(response: QueryShopParamsResponse) {
        // Each known key updates both its field and its label. Unknown keys are ignored, and null
        // or empty values keep the current values. A booking type other than DISTANCE or TIME
        // leaves the current selection.
        response.data?.keys?.forEach { key ->
            if (key == "autoDeliveryBookingWithType") {
                response.data?.get(key)?.let {
                    if (!it.isNullOrEmpty()) {
                        if (it == "DISTANCE") {
                            handleDeliveryType(1)
                        } else if (it == "TIME") {
                            handleDeliveryType(0)
                        }
                    }
                }
            }
            if (key == "autoDeliveryBookingIn3kmDeliveryTime") {
                response.data?.get(key)?.let {
                    if (!it.isNullOrEmpty()) {
                        innerTime = it
                        mInnerTV.text = it + "分钟"
                    }
                }
            }
            if (key == "autoDeliveryBookingOut3kmIncreaseTime") {
                response.data?.get(key)?.let {
                    if (!it.isNullOrEmpty()) {
                        outerTime = it
                        mOuterTV.text = it + "分钟"
                    }
                }
            }
            if (key == "autoDeliveryBookingOrderTime") {
                response.data?.get(key)?.let {
                    if (!it.isNullOrEmpty()) {
                        orderTime = it
                        mDeliveryTimeTV.text = "期望送达前${it}分钟"
                    }
                }
            }
        }
    }

    /**
     * Restyles both option cards so only the chosen one gets the outlined background, the selected
     * icon and the accent colours. It also shows only the matching settings panel: type 1 reveals
     * the distance settings, and any other value reveals the order-time row.
     */
    private fun handleDeliveryType(type: Int) {
        deliveryType = type
        if (type == 1) {
            mDeliveryDistanceLL.setBackgroundResource(R.drawable.bg_ffffff_12_stroke)
            mDeliveryDistanceIV.setImageResource(R.drawable.delivery_distance_selected)
            mDeliveryDistanceFirstTv.setTextColor(Color.parseColor("#5386F0"))
            mDeliveryDistanceSecondTv.setTextColor(Color.parseColor("#5386F0"))

            mDeliveryTimeLL.setBackgroundResource(R.drawable.bg_ffffff_12)
            mDeliveryTimeIV.setImageResource(R.drawable.delivery_time_unselected)
            mDeliveryTimeFirstTv.setTextColor(Color.parseColor("#333333"))
            mDeliveryTimeSecondTv.setTextColor(Color.parseColor("#999999"))

            mDeliveryDistanceSetLL.visibility = View.VISIBLE
            mDeliveryTimeSetLL.visibility = View.GONE

        } else {
            mDeliveryDistanceLL.setBackgroundResource(R.drawable.bg_ffffff_12)
            mDeliveryDistanceIV.setImageResource(R.drawable.delivery_distance_unselected)
            mDeliveryDistanceFirstTv.setTextColor(Color.parseColor("#333333"))
            mDeliveryDistanceSecondTv.setTextColor(Color.parseColor("#999999"))

            mDeliveryTimeLL.setBackgroundResource(R.drawable.bg_ffffff_12_stroke)
            mDeliveryTimeIV.setImageResource(R.drawable.delivery_time_selected)
            mDeliveryTimeFirstTv.setTextColor(Color.parseColor("#5386F0"))
            mDeliveryTimeSecondTv.setTextColor(Color.parseColor("#5386F0"))

            mDeliveryDistanceSetLL.visibility = View.GONE
            mDeliveryTimeSetLL.visibility = View.VISIBLE
        }
    }

}
