package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.HorizontalListView
import com.pelvatix.base.widgets.NoScrollGridView
import com.pelvatix.base.widgets.RemarkBottomMenuDialog
import com.pelvatix.base.widgets.TipsInputDialog
import com.pelvatix.base.widgets.WeightDialog
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnTimeSelectListener
import com.pelvatix.base.widgets.pickerview.view.TimePickerView2
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.CreateOrderDeliverReq
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.view.RiderView
import app.util.PreferenceUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), RiderView {


    companion object {

        //复用同一个Toast
        private var currentToast: Toast? = null

        private fun showToast(context: Context, content: String) {
            if (currentToast == null) {
                // Holds the application context, not the Activity, because this Toast lives in the
                // companion object and outlives any one screen.
                currentToast = Toast.makeText(context.applicationContext,
                        content,
                        Toast.LENGTH_LONG)
            } else {
                // Reusing the one Toast replaces the showing text instead of queueing another
                // toast.
                currentToast!!.setText(content)
                currentToast!!.duration = Toast.LENGTH_LONG
            }
            currentToast!!.show()
        }
    }

    @Autowired(name = "info")
    @JvmField
    var orderInfo: OrderResponse.OrderLst? = null

    private var selectedPlatformCode: String? = null
    private var rider: QueryRiderResponse.Rider? = null
    private var autoRider: QueryAutoRiderResponse.Rider? = null
    private var autoDispatch: Boolean = false
    private var assignMode: Boolean = false
    private var thirdPlatformCodeInfo: QueryThirdPlatformCodeInfoRes? = null
    private var priceEnabled: Boolean = true
    private var riderEnabled: Boolean = true

    private var bottomDialog: TipsInputDialog? = null
    private var listPopup: WeightDialog? = null
    private var selectType: String = "1"
    private var selectedTime: Calendar? = null

    private lateinit var gridAdapter: ShopAdapter
    private lateinit var gridAdapter2: ShopListAdapter

    private var platformCodes: ArrayList<String>? = ArrayList()
    private var platformPrePrices: ArrayList<CreateOrderDeliverReq.platformPrePrice> = ArrayList()
    private var priceList: ArrayList<Double> = ArrayList()
    private var shopList: ArrayList<DeliveryShopRes.Shop> = ArrayList()
    private var shopChanged: Boolean = false
    private var shopIds: ArrayList<String> = ArrayList()


    @Autowired(name = "source")
    @JvmField
    var source: String = ""

    @Autowired(name = "orderStatus")
    @JvmField
    var orderStatus: String = ""
    private var deliveryState: String = "CLOSE"

    private var remark: String = ""
    private var remarkList: ArrayList<String> = ArrayList()
    private var remarkDialog: RemarkBottomMenuDialog? = null
    private var defaultRiderRemark: String = ""


    private var handler: Handler = Handler()
    private var firstLoad: Boolean = true
    private var autoRiders: ArrayList<QueryAutoRiderResponse.Rider> = ArrayList()

    /**
     * Flips the stored style between 0 and 1 and shows the matching grid. Stored 0 switches to the
     * horizontal list.
     */
    private fun toggleStyle() {

        if (PreferenceUtils.getInt("order_delivery_style") == 0) {
            PreferenceUtils.putInt("order_delivery_style", 1)
            findViewById<HorizontalListView>(R.id.mHorizontalGrid).visibility = View.VISIBLE
            findViewById<NoScrollGridView>(R.id.mGridview).visibility = View.GONE
            findViewById<ImageView>(R.id.mSortStyle).setImageResource(R.drawable.landscape)
        } else {
            PreferenceUtils.putInt("order_delivery_style", 0)
            findViewById<NoScrollGridView>(R.id.mGridview).visibility = View.VISIBLE
            findViewById<HorizontalListView>(R.id.mHorizontalGrid).visibility = View.GONE
            findViewById<ImageView>(R.id.mSortStyle).setImageResource(R.drawable.horizontally)
        }

    }


    private var timePicker: TimePickerView2? = null

    /**
     * Picks the allowed pickup window from the selected platform codes and the order time. If the
     * window is empty it only shows a toast and leaves timePicker unset.
     */
    private fun showTimePicker() {
        var startDate: Calendar = Calendar.getInstance()
        var endDate: Calendar

        // Code "125" wins over "29" when both are selected. Earliest pick is now + 2h01m, so at
        // 10:00 the first choice is 12:01.
        if (this.platformCodes!!.contains("125")) {
            startDate.add(Calendar.HOUR_OF_DAY, 2)
            startDate.add(Calendar.MINUTE, 1)
            endDate = this.parseCalendar(this.orderInfo?.orderTime)

            val nextDay = Calendar.getInstance()
            nextDay.add(Calendar.HOUR_OF_DAY, 48)
            // The end is capped at 48 hours from now. Only the uncapped order time is moved one
            // minute earlier.
            if (endDate.after(nextDay)) {
                endDate = nextDay
            } else {
                endDate.add(Calendar.MINUTE, -1)
            }
        } else if (this.platformCodes!!.contains("29")) {
            // Code "29": earliest pick is now + 1h01m. The latest is tomorrow at 23:50:00, or the
            // order time minus one minute if that is sooner.
            startDate.add(Calendar.HOUR_OF_DAY, 1)
            startDate.add(Calendar.MINUTE, 1)
            endDate = this.parseCalendar(this.orderInfo?.orderTime)

            val nextDay24 = Calendar.getInstance()
            nextDay24.add(Calendar.DAY_OF_YEAR, 1)
            nextDay24.set(Calendar.HOUR_OF_DAY, 23)
            nextDay24.set(Calendar.MINUTE, 50)
            nextDay24.set(Calendar.SECOND, 0)
            if (endDate.after(nextDay24)) {
                endDate = nextDay24
            } else {
                endDate.add(Calendar.MINUTE, -1)
            }
        } else {
            // Other platforms allow any time from now + 1 minute up to one minute before the order
            // time.
            endDate = this.parseCalendar(this.orderInfo?.orderTime)
            endDate.add(Calendar.MINUTE, -1)
            startDate.add(Calendar.MINUTE, 1);
        }
        // An order time too close to now gives start > end, so no picker is built.
        if (startDate.timeInMillis > endDate.timeInMillis) {
            ToastUtils.show(this, "开始时间不能小于结束时间", 0)
            return
        }
        var start: String = startDate.get(Calendar.YEAR).toString()
        // Both strings start as the current year. end takes the first four characters of orderTime
        // only when it is longer than four characters.
        var end: String = startDate.get(Calendar.YEAR).toString()
        // 订单时间的前四位为年份
        if (!this.orderInfo?.orderTime.isNullOrEmpty()) {
            if (this.orderInfo?.orderTime!!.length > 4) {
                end = this.orderInfo?.orderTime!!.substring(0, 4)
            }
        }
        // When the order year equals the current year, the year column is hidden.
        if (start == end) {
            //不显示年份和秒
            timePicker = TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?, clickIndex: Int) {
                    setPickupTime(date)
                }
            }).apply {
                // The flags follow the comments above: the first turns the year column on or off,
                // the last the seconds column.
                setType(booleanArrayOf(false, true, true, true, true, false))
                setRangeDate(startDate, endDate)
            }.build()


        } else {

            //不显示秒
            timePicker = TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?, clickIndex: Int) {
                    setPickupTime(date)
                }
            }).apply {
                setType(booleanArrayOf(true, true, true, true, true, false))
                setRangeDate(startDate, endDate)
            }.build()

        }

    }


    private fun delayedLoad() {
        firstLoad = false
        // firstLoad is cleared at once, but the lock is applied 500 ms later through handler.
        handler.postDelayed(object : Runnable {
            override fun run() {
                setLocked(true)
            }
        }, 500)
    }


}
