/*
 * Renders one delivery order from layout_order_item inside a FrameLayout, and the order's integer
 * status drives every choice. setNameAndAddress switches between showing only the address and
 * showing the name with the address, setOperateBt picks the action button's label and background,
 * and setPhone decides which phone icons appear and whether they respond to taps. For statuses 3
 * to 6 the icons stay visible only for a two-hour window: a delayed runnable on mHandler hides
 * them, and onDetachedFromWindow clears that handler. Every phone tap goes through dialPhone,
 * which may split a receiver number into a host number and an extension.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import app.util.PermissionHelper
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.PhoneDialer
import com.pelvatix.base.util2.TimeUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.OrderListRes
import kotlinx.android.synthetic.main.layout_order_item.view.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource

class OrderView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(mContext, attrs, defStyleAttr) {

    private val txRed : Int by lazy {
        ContextCompat.getColor(mContext, R.color.color_FF5962)
    }
    private val moneyTxGray : Int by lazy {
        ContextCompat.getColor(mContext, R.color.color_9FA6B6)
    }
    private val timeTxGray : Int by lazy {
        ContextCompat.getColor(mContext, R.color.color_7E8492)
    }
    private val flowNo : String by lazy {
        mContext.getString(R.string.order_flow_no)
    }
    private val timeout : String by lazy {
        mContext.getString(R.string.timeout)
    }
    private val moreThenTwoHoursArrive : String by lazy {
        mContext.getString(R.string.more_then_two_hours_arrive)
    }
    private val minute : String by lazy {
        mContext.getString(R.string.minute_arrive)
    }
    private val receiveOrder : String by lazy {
        mContext.getString(R.string.receive_order)
    }
    private val confirmTakeOrder : String by lazy {
        mContext.getString(R.string.confirm_take_order)
    }
    private val confirmArrivalShop : String by lazy {
        mContext.getString(R.string.confirm_arrival_shop)
    }
    private val confirmArrived : String by lazy {
        mContext.getString(R.string.confirm_arrived)
    }
    /**
     * Handler() binds to the Looper of the thread that first reads this property, so
     * hidePhoneRunnable runs on that thread.
     */
    private val mHandler : Handler by lazy {
        Handler()
    }
    private val noPhoneNumber : String by lazy {
        mContext.getString(R.string.no_phnoe_number)
    }
    /**
     * One dialog instance is reused for every dial, and each call to dialPhone replaces its title
     * and confirm listener.
     */
    private val dialDialog : CommonDialog by lazy {
        CommonDialog(context)
    }

    /**
     * Kept as a single instance so that removeCallbacksAndMessages in onDetachedFromWindow can
     * drop it along with any other pending message.
     */
    private val hidePhoneRunnable by lazy {
        Runnable {
            destinationPhoneIv.visibility = View.GONE
            shopPhoneIv.visibility = View.GONE
        }
    }

    init {
        // The layout must be inflated into this view before any synthetic view property such as
        // operateBt is read.
        inflate(context, R.layout.layout_order_item, this)
    }

    private fun setNameAndAddress(order: OrderListRes.Order) {
        shopNameTv.text = order.shopName
        shopAddressTv.text = order.shopAddress

        // Status 0 shows the receiver address as the title with no detail line. Every other status
        // shows the receiver name as the title and the address beneath it.
        if (order.orderStatus == 0){
            destinationTitleTv.text = order.receiverAddress
            destinationMsgTv.visibility = View.GONE
        }
        else {
            destinationTitleTv.text = order.receiverName
            destinationMsgTv.visibility = View.VISIBLE
            destinationMsgTv.text = order.receiverAddress
        }
    }
    private fun setOperateBt(orderStatus: Int) {
        when (orderStatus) {
            0 -> {
                operateBt.visibility = View.VISIBLE
                operateBt.text = receiveOrder
                // The label is set either way. Only the background signals whether call permission
                // has been granted, turning gray when it is missing.
                if (PermissionHelper.hasCallPermission(context))
                    operateBt.backgroundResource = R.drawable.bg_6394fa_4
                else
                    operateBt.backgroundResource = R.drawable.bg_9fa6b6_4
            }
            2 -> {
                operateBt.text = confirmArrived
                operateBt.visibility = View.VISIBLE
                operateBt.backgroundResource = R.drawable.bg_6394fa_4
            }
            1 -> {
                operateBt.text = confirmArrivalShop
                operateBt.visibility = View.VISIBLE
                operateBt.backgroundResource = R.drawable.bg_6394fa_4
            }
            7 -> {
                operateBt.text = confirmTakeOrder
                operateBt.visibility = View.VISIBLE
                operateBt.backgroundResource = R.drawable.bg_78de86_4
            }
            else -> operateBt.visibility = View.GONE
        }
    }

    /**
     * Any status outside 0 to 7 matches no branch, so the icons keep whatever state they had
     * before.
     */
    private fun setPhone(order: OrderListRes.Order) {
        when (order.orderStatus) {
            0 -> {
                destinationPhoneIv.visibility = View.GONE
                shopPhoneIv.visibility = View.GONE
            }
            // For statuses 1 and 7 the receiver icon is shown but disabled with the unable image.
            // Only the shop number can be dialed.
            1, 7 -> {
                destinationPhoneIv.visibility = View.VISIBLE
                destinationPhoneIv.isClickable = false
                destinationPhoneIv.imageResource = R.drawable.icon_phone_unable
                shopPhoneIv.visibility = View.VISIBLE
                shopPhoneIv.isClickable = true
                shopPhoneIv.imageResource = R.drawable.icon_phone
                shopPhoneIv.setOnClickListener{
                    dialPhone(order.shopPhone,false)
                }
            }
            2 -> {
                destinationPhoneIv.visibility = View.VISIBLE
                destinationPhoneIv.isClickable = true
                destinationPhoneIv.imageResource = R.drawable.icon_phone
                shopPhoneIv.visibility = View.VISIBLE
                shopPhoneIv.isClickable = true
                shopPhoneIv.imageResource = R.drawable.icon_phone
                shopPhoneIv.setOnClickListener{
                    dialPhone(order.shopPhone,false)
                }
                destinationPhoneIv.setOnClickListener{
                    dialPhone(order.receiverPhone,true)
                }
            }
            // Statuses 3 and 6 start the window from completeTime and always offer the receiver
            // phone. Statuses 4 and 5 start it from cancelTime and offer the receiver phone only
            // when carryTime is non-empty.
            3, 6 -> {
                setPhoneActions(order.completeTime, order.shopPhone, order.receiverPhone, true)
            }
            4, 5 -> {
                setPhoneActions(order.cancelTime, order.shopPhone, order.receiverPhone, order.carryTime.isNotEmpty())
            }
        }
    }

    /**
     * Exposes the money label so callers can fill it in, since nothing here sets its text.
     */
    fun getMoneyTv(): TextView {
        return moneyTv
    }

    /**
     * Exposes the action button so callers can attach the handler that matches the status-specific
     * label.
     */
    fun getOperateBt(): Button {
        return operateBt
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null removes every pending callback, so a hide runnable cannot fire after the
        // view has left the window.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun setPhoneActions(time: String, shopPhone: String?, receiverPhone: String?, showReceiver: Boolean) {
        // phone icons stay available for two hours after the given time
        val dis = 7200000 - (TimeUtils.now() - CommonUtils.parseDateToMillis(time, "yyyy-MM-dd HH:mm:ss"))
        // Worked example: a time 30 minutes in the past gives 7200000 − 1800000 = 5400000 ms, so
        // the icons show now and hide after 90 minutes. A time three hours in the past gives a
        // negative value, so both icons hide at once.
        if (dis > 0) {
            mHandler.postDelayed(hidePhoneRunnable,dis)
            shopPhoneIv.visibility = View.VISIBLE
            shopPhoneIv.isClickable = true
            shopPhoneIv.imageResource = R.drawable.icon_phone
            shopPhoneIv.setOnClickListener{
                dialPhone(shopPhone,false)
            }
            if (showReceiver){
                destinationPhoneIv.visibility = View.VISIBLE
                destinationPhoneIv.isClickable = true
                destinationPhoneIv.imageResource = R.drawable.icon_phone

                destinationPhoneIv.setOnClickListener{
                    dialPhone(receiverPhone,true)
                }
            }
            else{
                destinationPhoneIv.visibility = View.GONE
            }
        }else{
            destinationPhoneIv.visibility = View.GONE
            shopPhoneIv.visibility = View.GONE
        }
    }

    private fun dialPhone(phone:String?,hasExtension:Boolean){
        // A null or empty number never reaches the dialer. A toast tells the user that no number
        // is available instead.
        if (phone != null && phone.isNotEmpty()) {
            if (hasExtension) {
                // Splits on every single non-digit character. For example, "12345-678" becomes
                // ["12345", "678"]: the dialog shows both parts and confirming dials only "12345".
                // A number with no separator, or with two or more separators, yields a part count
                // other than 2, so the whole raw string is dialed directly.
                val strings = phone.split("\\D".toRegex())
                if (strings.size == 2) {
                    dialDialog.setTitleText("主机号：${strings[0]}\n分机号：${strings[1]}")
                    dialDialog.setConfirmText("拨号")
                    dialDialog.setConfirmListener {
                        PhoneDialer.dial(strings[0])
                    }

                    dialDialog.show()
                } else {
                    PhoneDialer.dial(phone)
                }
            } else {
                PhoneDialer.dial(phone)
            }
        } else {
            Toast.makeText(context, noPhoneNumber, Toast.LENGTH_SHORT).show()
        }
    }
}
