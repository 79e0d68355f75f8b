package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.utils.statusbar.StatusBarHelper
import com.pelvatix.base.widgets.RemarkBottomMenuDialog
import com.pelvatix.base.widgets.TipsInputDialog
import com.pelvatix.base.widgets.WeightDialog
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.CreateOrderDeliverReq
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.presenter.view.OrderDeliveryView
import app.util.PreferenceStore
import org.jetbrains.anko.textColor
import java.util.Calendar

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), OrderDeliveryView {
    @Autowired(name = "info")
    @JvmField
    var orderInfo: OrderResponse.OrderLst? = null
    private var orderNo: String? = null
    private var rider: QueryRiderResponse.Rider? = null
    private var autoRider: QueryAutoRiderResponse.Rider? = null
    private var autoDispatch: Boolean = false

    private var assignMode = false
    var thirdPlatformCodeInfo: QueryThirdPlatformCodeInfoRes? = null
    var bottomDialog: TipsInputDialog? = null
    var listPopup: WeightDialog? = null
    private var selectedTime: Calendar? = null
    private var gridAdapter2: ShopListAdapter? = null


    @Autowired(name = "source")
    @JvmField
    var source: String = ""

    @Autowired(name = "orderStatus")
    @JvmField
    var orderStatus: String = ""

    var autoAssignRider = true
    var enabledAll = true
    var deliveryType: String = "1"
    private var defaultPlatforms: ArrayList<String>? = ArrayList()
    var platformPrices: ArrayList<CreateOrderDeliverReq.platformPrePrice> = ArrayList()
    private var prices: ArrayList<Double> = ArrayList()
    private var shops: ArrayList<DeliveryShopRes.Shop>? = null
    private var shopsLoaded = false

    private var names: ArrayList<String>? = null
    private var deliveryState: String? = null
    private var defaultRiderRemark: String? = null


    var localValues: ArrayList<String>? = null
    var remarkDialog: RemarkBottomMenuDialog? = null
    var remark: String? = null
    private var timePicker: TimePickerView2? = null


    var handler: Handler? = null
    var firstLoad = false
    var autoRiders: ArrayList<QueryAutoRiderResponse.Rider>? = null

    private fun updateAssignRiderText() {
        if (rider?.name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvAssignRider).text = "请选择"
        } else {
            findViewById<TextView>(R.id.tvAssignRider).text = rider?.name
        }
    }

    // Preselects a delivery time: two hours ahead for platform "125", one hour for "29", else one minute
    private fun initDeliveryTime() {
        // A null defaultPlatforms throws here and lands in the catch, leaving selectedTime and the
        // picker untouched.
        try {
            // "125" is checked first, so it wins when both codes are present; at 10:00 it
            // preselects 12:01.
            if (defaultPlatforms!!.contains("125")) {
                // A time already picked is kept, so calling this again does not reset the user's
                // choice.
                if (selectedTime == null) {
                    selectedTime = Calendar.getInstance().apply {
                        add(Calendar.HOUR_OF_DAY, 2)
                        add(Calendar.MINUTE, 1)
                    }
                }
                timePicker?.setDate(selectedTime)
            } else if (defaultPlatforms!!.contains("29")) {
                if (selectedTime == null) {
                    selectedTime = Calendar.getInstance().apply {
                        add(Calendar.HOUR_OF_DAY, 1)
                        add(Calendar.MINUTE, 1)
                    }
                }
                timePicker?.setDate(selectedTime)
            } else {
                if (selectedTime == null) {
                    selectedTime = Calendar.getInstance().apply { add(Calendar.MINUTE, 1) }
                }
                timePicker?.setDate(selectedTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initActivityComponent() {
        val builder = DaggerOrderComponent.builder().apply {
            baseComponent(activityComponent)
            orderServiceHolder(OrderServiceHolder())
        }
        builder.build().inject(this)
        // The presenter exists only after inject, so the view is attached afterwards.
        presenter.attachView(this)
    }

    private fun setupStatusBar() {
        try {
            StatusBarCompat.setLightStatusBar(window, true) // set status text dark
            // statusBarColor needs API 21; older devices only get the light status bar call above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                // Content is laid out under the status bar, which is made transparent above.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                StatusBarHelper.setStatusBarLightMode(this, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A true value means the order went through, so a success toast is shown and the screen
     * closes; false leaves the screen as is.
     */
    override fun setRiderLoading(isLoading: Boolean) {
        if (isLoading) {
            showToast("下单成功")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the manual rider picker opened in onRidersLoaded; code 1 returns an
        // auto-dispatch rider.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            rider = data?.getSerializableExtra("rider_current") as? QueryRiderResponse.Rider
            updateAssignRiderText()

            // A manually chosen rider disables the auto-dispatch switch and greys its label;
            // coming back with no rider enables it again.
            findViewById<Switch>(R.id.mSwitch).isEnabled = (rider == null)
            findViewById<TextView>(R.id.mSwitchTV).textColor = Color.parseColor(if (findViewById<Switch>(R.id.mSwitch).isEnabled) "#333333" else "#999999")
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            autoRider = data?.getSerializableExtra("rider_current") as? QueryAutoRiderResponse.Rider
            if (autoRider != null) {
                // A missing name or mobile becomes an empty string, so the label still shows
                // whichever part is present.
                val name = if (autoRider!!.empName.isNullOrEmpty()) "" else autoRider!!.empName!!
                val mobile = if (autoRider!!.mobile.isNullOrEmpty()) "" else autoRider!!.mobile!!
                val temp = "$name $mobile"
                if (temp.isNotEmpty()) {
                    findViewById<TextView>(R.id.tvRider).text = temp
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the status bar and views are configured, since both look
        // up the window and views.
        setContentView(R.layout.activity_order_delivery)
        setupStatusBar()
        setupViews()
        trackRiderRemark()
        try {
            // Unparsable JSON is caught below and leaves thirdPlatformCodeInfo null.
            val platformInfo = PreferenceStore.getString("platform_info")
            if (!platformInfo.isNullOrEmpty()) {
                thirdPlatformCodeInfo = Gson().fromJson(platformInfo, QueryThirdPlatformCodeInfoRes::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private var currentToast: Toast? = null

        // Reuses one toast so repeated messages replace each other
        private fun showToast(context: Context, toastMessage: String) {
            if (currentToast == null) {
                // The application context is kept so this static toast does not hold on to the
                // activity.
                currentToast = Toast.makeText(context.applicationContext, toastMessage, Toast.LENGTH_LONG)
            } else {
                currentToast!!.setText(toastMessage)
                currentToast!!.duration = Toast.LENGTH_LONG
            }
            currentToast!!.show()
        }
    }

    private fun showToast2(toastMessage: String) {
        showToast(this, toastMessage)
    }

    override fun onRidersLoaded(riders: List<QueryRiderResponse.Rider>) {
        val postcard = ARouter.getInstance().build("/hualalapay_order/assign_rider")
        // Copied into an ArrayList because withSerializable takes a Serializable, which List is
        // not.
        val list = ArrayList<QueryRiderResponse.Rider>().apply {
            addAll(riders)
        }
        postcard.withSerializable("rider_list_all", list)


        // Passing the current rider lets the picker start from it; without one the key is left
        // out.
        this.rider?.let {
            postcard.withSerializable("rider_current", it)
        }
        // Request code 0 routes the result to the manual-rider branch of onActivityResult.
        postcard.navigation(this, 0)
    }

    private fun isOrderOverOneHour(): Boolean {
        // The difference is in milliseconds and is positive only when the order time lies ahead of
        // now; 60 * 60 * 1000 = 3,600,000 ms.
        return ((parseCalendar(orderInfo?.orderTime)).time.time - Calendar.getInstance().time.time) >= 60 * 60 * 1000
    }

    private fun isOrderOverTwoHours(): Boolean {
        // 120 * 60 * 1000 = 7,200,000 ms, two hours ahead of now.
        return ((parseCalendar(orderInfo?.orderTime)).time.time - Calendar.getInstance().time.time) >= 120 * 60 * 1000
    }

    private fun trackRiderRemark() {
        presenter.loadShopParams()
        presenter.queryRiderRemark("shop:param", "rider_remark")
        presenter.queryAutoRider()
    }
}
