package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.RemarkBottomMenuDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.view.RiderView
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_order_dilivery.*
import org.jetbrains.anko.textColor
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), RiderView {


    @Autowired(name = "orderStatus")
    @JvmField
    var orderStatus = ""


    @Autowired(name = "info")
    @JvmField
    var orderInfo: OrderResponse.OrderLst? = null

    private var selectedRider: QueryAutoRiderResponse.Rider? = null
    private var isAutoDispatch = false
    private var isAssignMode = false

    private val prices = ArrayList<Double>()
    private var deliveryTypes: ArrayList<String>? = null
    private var riders: ArrayList<QueryAutoRiderResponse.Rider>? = null

    private var dialog: RemarkBottomMenuDialog? = null


    companion object {

        private var toast: Toast? = null

        /**
         * A single Toast is kept and reused, so a new message replaces the current one rather than
         * queueing behind it. It is built from applicationContext so the static field does not
         * hold the activity.
         */
        private fun showToast(context: Context, s: String) {
            if (null == toast) {
                toast = Toast.makeText(context.applicationContext, s, Toast.LENGTH_LONG)
            } else {
                toast!!.setText(s)
                toast!!.duration = Toast.LENGTH_LONG
            }
            toast!!.show()
        }
    }

    inner class ShopAdapter() : PagerListAdapter<DeliveryShopRes.Shop>() {
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {


            // The holder is cached on the view's tag, so each view builds its holder once and
            // reuses it on recycle.
            var holder: GridViewHolder? = null
            val tag = convertView.tag
            if (tag != null) {
                holder = tag as GridViewHolder
            }
            if (holder == null) {
                holder = GridViewHolder(convertView)
                convertView.tag = holder
            }
            try {

                if (getItemAt(position) == null) return convertView
                // Rows are bound only once isLocked is true. Until then the recycled view is
                // returned untouched.
                if (!isLocked) return convertView


                val shop = getItemAt(position) as DeliveryShopRes.Shop
                // With platformInfo present, the logo comes from the last model whose platformCode
                // matches shop.code and whose bindLogoUrl is non-empty. With no match the URL
                // stays empty, and ic_delivery_zidingyi_selected is passed as the fallback.
                if (null != platformInfo) {
                    val platformModelList = platformInfo?.thirdPlatformModelList
                    var logoUrl = ""
                    if (null != platformModelList) {
                        for (platformModel: QueryThirdPlatformCodeInfoRes.thirdPlatformModel in platformModelList) {
                            if (platformModel.platformCode == shop.code) {
                                if (!platformModel.bindLogoUrl.isNullOrEmpty()) {
                                    logoUrl = platformModel.bindLogoUrl!!
                                }
                            }
                        }
                    }
                    ImageLoader.loadImageSourceCache(this@OrderDiliveryActivity, logoUrl, holder.shopLogo, R.drawable.ic_delivery_zidingyi_selected)
                    if (!shop.name.isNullOrEmpty()) {
                        holder.nameTv.text = shop.name
                    } else {
                        holder.nameTv.text = ""
                    }
                } else {
                    bindLogoAndName(shop, holder)
                }


                bindPrice(shop, holder)

                if (!shop.distance.isNullOrEmpty()) {
                    // toFloat throws on a non-numeric distance, which has the same effect as a bad
                    // discountPrice: the outer catch stops binding for this row.
                    val distance_text = formatPriceOf(shop.distance!!.toFloat())
                    holder.distanceTv.text = distance_text
                    holder.distanceTv.visibility = View.VISIBLE
                } else {
                    holder.distanceTv.visibility = View.GONE
                }

                // BigDecimal compareTo treats "0", "0.0" and "0.00" all as zero, which equals
                // would not. A non-numeric discountPrice throws, and the outer catch leaves the
                // rest of the row unbound with no click listener.
                if (shop.discountPrice.isNullOrEmpty() || BigDecimal(shop.discountPrice).compareTo(BigDecimal("0")) == 0) {
                    holder.discountPriceTv.visibility = View.GONE
                } else {
                    holder.discountPriceTv.text = "已减${shop.discountPrice}元"
                    holder.discountPriceTv.visibility = View.VISIBLE
                }
                bindShopItem(shop, holder)

                holder.ll.setOnClickListener {
                    try {
                        //配送方式不可用
                        if (shop.price.isNullOrEmpty() && !shop.message.isNullOrEmpty()) {
                            // A type with no price but a message shows that message, and the
                            // selection below still goes ahead.
                            updateDeliveryStatus(shop.message!!)
                        }
                        if (!shop.code.isNullOrEmpty()) {
                            // Tapping a code already in deliveryTypes removes it. "-1" and "127"
                            // are exclusive: picking either replaces the whole list, and picking
                            // any other code drops both, so each of them only ever stands alone. A
                            // null deliveryTypes makes the !! throw, and the listener's catch
                            // swallows it.
                            if (deliveryTypes!!.contains(shop.code).not()) {
                                if (shop.code == "-1") {
                                    deliveryTypes!!.clear()
                                    deliveryTypes!!.add(shop.code!!)
                                } else if (shop.code == "127") {
                                    deliveryTypes!!.clear()
                                    deliveryTypes!!.add(shop.code!!)
                                } else {
                                    deliveryTypes!!.add(shop.code!!)
                                    if (deliveryTypes!!.contains("-1")) {
                                        deliveryTypes!!.remove("-1")
                                    }
                                    if (deliveryTypes!!.contains("127")) {
                                        deliveryTypes!!.remove("127")
                                    }
                                }
                            } else {
                                deliveryTypes!!.remove(shop.code!!)
                            }
                        }


                        fun callSwitchTopsend() {
                            // The reload runs 500 ms after the tap, and only if the switch is
                            // still checked by then. needRefresh is cleared once the request is
                            // issued.
                            handler.postDelayed({
                                if (mSwitch.isChecked) {

                                    //重新请求接口
                                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                                    val employInfo = PreferenceStore.getString("employee")
                                    val shopInfo = PreferenceStore.getString("shopInfo")
                                    val groupId = PreferenceStore.getInt("groupID")
                                    val shopId = PreferenceStore.getString("shopId")
                                    presenter.loadUsablePlatforms(groupId.toString(), shopId, deviceInfo, employInfo, shopInfo, null)
                                    needRefresh = false
                                }
                            }, 500)
                        }

                        // 立即取货：按是否预约订单显示取货时间行
                        fun callDeliveTimeSelect() {
                            // An advanceorderflag of "0" hides the time row even here. Each call
                            // clears mCalendar and tradeNo and resets the label, so a previously
                            // chosen custom time is dropped.
                            if (orderInfo?.advanceorderflag == "0") {
                                mGetTimeRL.visibility = View.GONE
                            } else {
                                mGetTimeRL.visibility = View.VISIBLE
                            }

                            //自定义时间 赋值为null
                            mCalendar = null
                            tradeNo = null
                            mGetTime.text = "立即取货"
                        }

                        if (!shop.code.isNullOrEmpty()) {
                            // The switch, rider and option rows follow exactly one selected type.
                            // With two or more types selected, all of them are hidden.
                            if (deliveryTypes!!.contains("5") && deliveryTypes!!.size == 1) {
                                //隐藏汽车配送switch
                                items.forEach {
                                    if (it.code == "5" && it.personDirect == "1") {
                                        isAutoDispatch = true
                                    }
                                }
                                mSwitchTV.text = "专人直送"
                                mSwitch.isEnabled = true
                                mSwitchTV.textColor = Color.parseColor("#333333")
                                // mSwitch is seeded from the item flags only while isFirstLoad and
                                // isNeedRefresh both hold, so later taps keep the user's choice.
                                // isAutoDispatch is only ever set to true here, never reset.
                                if (isFirstLoad && isNeedRefresh) {
                                    mSwitch.isChecked = isAutoDispatch
                                }
                                mSwitchRL.visibility = View.VISIBLE
                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.GONE

                                callSwitchTopsend()
                            } else if (deliveryTypes!!.contains("4") && deliveryTypes!!.size == 1) {
                                items.forEach {
                                    if (it.code == "4" && it.vehicleType == "2") {
                                        isAssignMode = true
                                    }
                                }
                                mSwitchTV.text = "汽车配送"
                                // The car-delivery switch is disabled and greyed to #999999 while
                                // assignedRider is set.
                                mSwitch.isEnabled = assignedRider == null
                                mSwitchTV.textColor = Color.parseColor(
                                        if (!mSwitch.isEnabled) {
                                            "#999999"
                                        } else "#333333"
                                )
                                if (isFirstLoad && isNeedRefresh) {
                                    mSwitch.isChecked = isAssignMode
                                }
                                mSwitchRL.visibility = View.VISIBLE
                                updateAssignRiderText()
                                rlAssignRider.visibility = View.VISIBLE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.VISIBLE
                                mProtectPriceRL.visibility = View.GONE
                            } else if (deliveryTypes!!.contains("125") && deliveryTypes!!.size == 1) {
                                mSwitchRL.visibility = View.GONE
                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.VISIBLE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.VISIBLE
                            } else {
                                mSwitchRL.visibility = View.GONE
                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.GONE
                            }

                            // The pickup-time row shows for 102, 24 or 122 alone, for 125 alone
                            // only when callIsOrderOverTwoHours, and for 29 alone only when
                            // callIsOrderOverOneHour. In every other case it is hidden.
                            if ((deliveryTypes!!.contains("102") || deliveryTypes!!.contains("24") || deliveryTypes!!.contains("122")) && deliveryTypes!!.size == 1) {
                                callDeliveTimeSelect()
                            } else if (deliveryTypes!!.contains("125") && deliveryTypes!!.size == 1 && callIsOrderOverTwoHours) {
                                callDeliveTimeSelect()
                            } else if (deliveryTypes!!.contains("29") && deliveryTypes!!.size == 1 && callIsOrderOverOneHour) {
                                callDeliveTimeSelect()
                            } else {
                                mGetTimeRL.visibility = View.GONE
                            }

                            if (deliveryTypes!!.contains("127") && deliveryTypes!!.size == 1) {
                                rlRider.visibility = View.VISIBLE
                                mAddTipRL.visibility = View.GONE
                            } else {
                                rlRider.visibility = View.GONE
                                mAddTipRL.visibility = View.VISIBLE
                            }
                        }
                        // All rows are rebound so each one reflects the changed deliveryTypes.
                        notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }
    }

}
