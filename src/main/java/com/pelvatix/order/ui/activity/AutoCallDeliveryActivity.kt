/*
 * Edits a shop's automatic delivery-call settings: two switches, a delay in minutes for real-time
 * orders, and links to the default-platform and booking-rule screens. Settings are fetched through
 * ShopParamsPresenter on every onResume and pushed into the views by showShopParams, which also
 * stores the delay and booking type in fields. The save button reads the switches and the stored
 * delay back into a string map for saveShopParams. A loading dialog opened in initViews is closed
 * by showShopParams, and a true onParamsFlag closes the screen.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.MoneyInputDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ShopParamsPresenter
import com.pelvatix.order.view.ShopParamsEditView
import com.kotlin.base.widgets.LoadingDialog
import kotlinx.android.synthetic.main.activity_auto_call.*
import java.math.BigDecimal

@Route(path = "/hualalapay_order/auto_call")
class AutoCallDeliveryActivity : BaseMvpActivity<ShopParamsPresenter>(), ShopParamsEditView {
    override fun initPresenter() {

        DaggerOrderComponent.create()
                .apply {
                    baseComponent(initSwipeBack())
                    module(OrderServiceHolder())
                }.build().inject(this)
        mPresenter.setView(this)

    }

    var platformDialog: MoneyInputDialog? = null
    /**
     * Delay in minutes, kept as a string; it is sent as is and parsed with BigDecimal only for the
     * 120-minute limit check.
     */
    var realTimeOrderTime: String = "0"
    /**
     * Forwarded as the source extra to the booking-rule screen, and overwritten by any non-empty
     * autoDeliveryBookingWithType from the server, even an unrecognized one.
     */
    var bookingType: String = "DISTANCE"

    private lateinit var mLoadingDialog: LoadingDialog
    private fun initViews() {
        mHeaderBar.setTitleText("自动呼叫配送")

        mDeliveryPlatformRL.setOnClickListener(DeliveryPlatformClickListener)
        mImmediatelyOrder.setOnCheckedChangeListener(ImmediateOrderCheckListener())
        mSubscribeOrder.setOnCheckedChangeListener(SubscribeOrderCheckListener())

        mImmediatelyOrderRL.setOnClickListener {
            // Any dialog still showing is dismissed before a new one replaces it, so only one
            // delay dialog is visible at a time.
            platformDialog?.let {
                if (it.isShowing){
                    it.dismiss()
                }
            }

            platformDialog = MoneyInputDialog(this)

            platformDialog?.show()
            platformDialog?.setListener(object : MoneyInputDialog.OnMoneyConfirmListener{
                override fun onConfirm(totalMoney: String) {
                    // An empty confirmation leaves both the label and the stored delay unchanged.
                    if (totalMoney.length != 0){
                        mImmediatelyOrderTimeTV.text = "顾客下单" + totalMoney + "分钟之后"

                        realTimeOrderTime = totalMoney
                    }
                }
            })
        }

        mSubscribeOrderRL.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_order/auto_call_set")
                    .withString("source", bookingType)
                    .navigation()
        }

        mSaveBn.setOnClickListener {
            // Each accepted save sends all three keys, with the two switches encoded as the
            // strings OPEN or CLOSE.
            val maper: HashMap<String, String> = HashMap()

            if (mImmediatelyOrder.isChecked){
                maper.put("autoDeliveryRealTimeOrderSwitch", "OPEN")
            }else{
                maper.put("autoDeliveryRealTimeOrderSwitch", "CLOSE")
            }

            if (mSubscribeOrder.isChecked){
                maper.put("autoDeliveryBookingOrderSwitch", "OPEN")
            }else{
                maper.put("autoDeliveryBookingOrderSwitch", "CLOSE")
            }

            // compareTo returns 1 only when the delay exceeds 120. For example, 150 is rejected
            // with a toast and nothing is saved, while 120 itself passes.
            if (BigDecimal(realTimeOrderTime).compareTo(BigDecimal("120")) == 1){
                showToast("最大支持120分钟")
                return@setOnClickListener
            }


            maper.put("autoDeliveryRealTimeOrderTime", realTimeOrderTime)

            mPresenter.saveShopParams(maper)
        }

        // Dismissed in showShopParams once parameters arrive.
        mLoadingDialog = LoadingDialog.create(this)
        mLoadingDialog.showWithMessage("")
    }

    private object DeliveryPlatformClickListener : View.OnClickListener{
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/set_default_dilivery").navigation()
        }
    }

    // Switch state is only read when saving
    class ImmediateOrderCheckListener: CompoundButton.OnCheckedChangeListener{
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        }
    }

    // Switch state is only read when saving
    class SubscribeOrderCheckListener: CompoundButton.OnCheckedChangeListener{
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        }
    }

    private fun loadParams(){
        mPresenter.loadShopParams()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_auto_call)

        initViews()
    }

    /**
     * Reloading on every resume picks up values that may have changed while the platform or
     * booking-rule screen was in front.
     */
    override fun onResume() {
        super.onResume()
        loadParams()
    }

    override fun onParamsFlag(flag: Boolean) {
        if (flag){
            finish()
        }
    }

    override fun showShopParams(shopParams: QueryShopParamsResponse) {
        // The content layout is revealed only once data arrives.
        mLL.visibility = View.VISIBLE
        mLoadingDialog.dismissLoading()

        val data = shopParams.data

        data?.let {
            // Each key is matched on its own, so a key absent from the response leaves the current
            // view state and field defaults as they were.
            for (key in data.keys){
                if (key == "defaultDistributionPlatform"){
                    val value = data.get(key)

                    if (!value.isNullOrEmpty()){
                        // Only the second underscore-separated part is shown; for example, A_B
                        // shows B, and a value without an underscore leaves the label untouched.
                        if (value!!.contains("_")){
                            val resultStr = value.split("_")
                            val myPlatform = resultStr[1]
                            mDeliveryPlatform.text = myPlatform
                        }
                    }
                }

                if (key == "autoDeliveryRealTimeOrderSwitch"){
                    val value = data.get(key)
                    if (!value.isNullOrEmpty()){
                        // Only the exact value OPEN checks the switch; any other value, or an
                        // empty one, unchecks it.
                        mImmediatelyOrder.isChecked = value == "OPEN"
                    }else{
                        mImmediatelyOrder.isChecked = false
                    }
                }

                if (key == "autoDeliveryBookingOrderSwitch"){
                    val value = data.get(key)
                    if (!value.isNullOrEmpty()){
                        mSubscribeOrder.isChecked = value == "OPEN"
                    }else{
                        mSubscribeOrder.isChecked = false
                    }
                }

                if (key == "autoDeliveryRealTimeOrderTime"){
                    val value = data.get(key)
                    if (!value.isNullOrEmpty()){
                        realTimeOrderTime = value!!
                        mImmediatelyOrderTimeTV.text = "顾客下单" + realTimeOrderTime + "分钟之后"
                    }
                }

                if (key == "autoDeliveryBookingWithType"){
                    val value = data.get(key)
                    if (!value.isNullOrEmpty()){
                        // Values other than DISTANCE and TIME get the fallback label.
                        val text: String = when(value){
                            "DISTANCE" -> "按距离"
                            "TIME" -> "按时间"
                            else -> "未知"
                        }

                        bookingType = value!!

                        mSubscribeTimeTV.text = text
                    }
                }
            }
        }
    }

}
