package com.pelvatix.order.ui.activity

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.presenter.view.DeliveryView

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), DeliveryView {
    @Autowired(name = "info")
    @JvmField
    var orderInfo: OrderResponse.OrderLst? = null
    private var rider: QueryRiderResponse.Rider? = null
    private var autoRider: QueryAutoRiderResponse.Rider? = null
    private var autoDispatch = false
    private var assignMode = false
    private var thirdPlatformCodeInfo: QueryThirdPlatformCodeInfoRes? = null
    @Autowired(name = "orderStatus")
    @JvmField
    var orderStatus = ""
    private var autoRiders: ArrayList<QueryAutoRiderResponse.Rider>? = null

    companion object {
        // Reuses one long toast instead of stacking new ones
        private fun showToast(context: Context, text: String) {
            if (toast == null) {
                // The application context keeps the cached toast from holding a reference to this
                // activity.
                toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG)
            } else {
                // Reusing the one toast replaces its text, so rapid messages do not queue up
                // behind each other.
                toast!!.setText(text)
                toast!!.duration = Toast.LENGTH_LONG
            }
            toast!!.show()
        }
    }

    inner class ShopListAdapter : PagerListAdapter<DeliveryShopRes.Shop>() {

        // Marks the shop as selected or not and shows the option rows that fit the chosen delivery types
        private fun bindSelection(shop: DeliveryShopRes.Shop, holder: ShopViewHolder) {
            // Shops with a null or empty code leave the holder's selection marks and background as
            // they were.
            if (!shop.code.isNullOrEmpty()) {
                // A shop counts as selected when its code is in getDeliveryTypes(). The !! throws
                // if that set is null.
                if (getDeliveryTypes()!!.contains(shop.code)) {
                    holder.selectIv.visibility = View.VISIBLE
                    holder.oneItemSelectIv.visibility = View.VISIBLE
                    holder.rl.setBackgroundResource(R.drawable.selected_tem_bg)
                    holder.oneItemRl.setBackgroundResource(R.drawable.selected_tem_bg)

                    // The option rows depend on exactly one selected type. With two or more types
                    // selected, every branch below fails and all option rows are hidden.
                    if (getDeliveryTypes()!!.contains("5") && getDeliveryTypes()!!.size == 1) {
                        // This loop can only set autoDispatch to true. A shop with code "5" and
                        // personDirect "1" sets it, and nothing here turns it back off.
                        for (item in items) {
                            if (item.code == "5" && item.personDirect == "1") {
                                autoDispatch = true
                            }
                        }
                        findViewById<RelativeLayout>(R.id.mSwitchRL).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.mSwitchTV).text = "专人直送"
                        // Seeds the switch only on the first load that needs a refresh, so
                        // rebinding the list later does not overwrite a choice the user made.
                        if (isFirstLoad() && isNeedRefresh()) {
                            findViewById<Switch>(R.id.mSwitch).isChecked = autoDispatch
                        }
                        findViewById<RelativeLayout>(R.id.rlAssignRider).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mCarSwitchRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mDirectTakeDirectSendRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mProtectPriceRL).visibility = View.GONE
                    } else if (getDeliveryTypes()!!.contains("4") && getDeliveryTypes()!!.size == 1) {
                        // This loop can only set assignMode to true. A shop with code "4" and
                        // vehicleType "2" sets it.
                        for (item in items) {
                            if (item.code == "4" && item.vehicleType == "2") {
                                assignMode = true
                            }
                        }
                        findViewById<RelativeLayout>(R.id.mSwitchRL).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.mSwitchTV).text = "汽车配送"
                        if (isFirstLoad() && isNeedRefresh()) {
                            findViewById<Switch>(R.id.mSwitch).isChecked = assignMode
                        }
                        callUpdateAssignRiderText()
                        findViewById<RelativeLayout>(R.id.rlAssignRider).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mCarSwitchRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mDirectTakeDirectSendRL).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mProtectPriceRL).visibility = View.GONE
                    } else if (getDeliveryTypes()!!.contains("125") && getDeliveryTypes()!!.size == 1) {
                        findViewById<RelativeLayout>(R.id.mSwitchRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rlAssignRider).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mCarSwitchRL).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mDirectTakeDirectSendRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mProtectPriceRL).visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.mSwitchRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rlAssignRider).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mCarSwitchRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mDirectTakeDirectSendRL).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mProtectPriceRL).visibility = View.GONE
                    }

                    // The pickup-time row appears for a single "102", "24" or "122" type. It also
                    // appears for a single "125" type when the order is over two hours old, and
                    // for a single "29" type when it is over one hour old. In every case, an
                    // advanceorderflag of "0" keeps it hidden.
                    if ((getDeliveryTypes()!!.contains("102") || getDeliveryTypes()!!.contains("24") || getDeliveryTypes()!!.contains("122"))
                        && getDeliveryTypes()!!.size == 1) {
                        if (orderInfo?.advanceorderflag == "0") {
                            findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.GONE
                        } else {
                            findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.VISIBLE
                        }
                        // Clears any previously picked pickup time and its tradeNo, so the row
                        // shows immediate pickup again until the user chooses a new time.
                        calendar = null
                        tradeNo = null
                        findViewById<TextView>(R.id.mGetTime).text = "立即取货"
                    } else if (getDeliveryTypes()!!.contains("125") && getDeliveryTypes()!!.size == 1 && callIsOrderOverTwoHours()) {
                        if (orderInfo?.advanceorderflag == "0") {
                            findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.GONE
                        } else {
                            findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.VISIBLE
                        }
                        calendar = null
                        tradeNo = null
                        findViewById<TextView>(R.id.mGetTime).text = "立即取货"
                    } else if (getDeliveryTypes()!!.contains("29")) {
                        // If "29" is combined with other types, the pickup-time row is hidden.
                        if (getDeliveryTypes()!!.size == 1 && callIsOrderOverOneHour()) {
                            if (orderInfo?.advanceorderflag == "0") {
                                findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.GONE
                            } else {
                                findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.VISIBLE
                            }
                            calendar = null
                            tradeNo = null
                            findViewById<TextView>(R.id.mGetTime).text = "立即取货"
                        } else {
                            findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.GONE
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.mGetTimeRL).visibility = View.GONE
                    }

                    // A single "127" type shows the rider row in place of the tip row. Every other
                    // selection shows the tip row.
                    if (getDeliveryTypes()!!.contains("127") && getDeliveryTypes()!!.size == 1) {
                        findViewById<RelativeLayout>(R.id.rlRider).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mAddTipRL).visibility = View.GONE
                    } else {
                        findViewById<RelativeLayout>(R.id.rlRider).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mAddTipRL).visibility = View.VISIBLE
                    }
                } else {
                    // An unselected shop resets only its own row. The page-level option rows keep
                    // what the selected shop set.
                    holder.selectIv.visibility = View.INVISIBLE
                    holder.oneItemSelectIv.visibility = View.INVISIBLE
                    holder.rl.setBackgroundResource(R.drawable.bg_ffffff_3)
                    holder.oneItemRl.setBackgroundResource(R.drawable.bg_ffffff_3)
                }
            }
        }
    }
}
