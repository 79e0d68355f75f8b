package com.pelvatix.order.ui.activity

import android.content.Context
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.view.RiderView
import java.util.ArrayList
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_order_dilivery.*

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), RiderView {
    // ARouter fills @Autowired fields by direct access, which is why @JvmField exposes them as
    // plain public fields.
    @Autowired(name = "info")
    @JvmField
    var orderInfo: OrderResponse.OrderLst? = null

    private var selectedRider: QueryAutoRiderResponse.Rider? = null

    private var autoDispatch: Boolean = false

    private var assignMode: Boolean = false

    @Autowired(name = "source")
    @JvmField
    var source: String = ""

    @Autowired(name = "orderStatus")
    @JvmField
    var orderStatus: String = ""

    private var riders: ArrayList<QueryAutoRiderResponse.Rider>? = null

    companion object {
        /**
         * One shared Toast lets a new message replace the one on screen instead of queuing behind
         * it.
         */
        private var toast: Toast? = null

        //复用同一个Toast显示长提示
        private fun showToast(context: Context, msg: String) {
            if (toast == null) {
                // The application context is used because this static field outlives any single
                // activity.
                toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_LONG)
            } else {
                toast!!.setText(msg)
                toast!!.duration = Toast.LENGTH_LONG
            }
            toast!!.show()
        }
    }

    // This is an inner class so it can read and change the activity's flags and views.
    inner class ShopAdapter : PagerListAdapter<DeliveryShopRes.Shop>() {

        //根据已选配送方式刷新条目选中状态及相关选项
        private fun bindSelectState(shop: DeliveryShopRes.Shop, holder: GridViewHolder) {
            // A shop without a code is skipped, so its holder keeps whatever selection look it had
            // before.
            if (!shop.code.isNullOrEmpty()) {
                when {
                    deliveryTypes!!.contains(shop.code) -> {
                        holder.selectIv.visibility = View.VISIBLE
                        holder.rl.setBackgroundResource(R.drawable.selected_tem_bg)

                        // Each panel branch needs exactly one selected type. With two or more
                        // selected, the else branch hides every option panel.
                        when {
                            // When the only selected type is 5, this loop raises autoDispatch if
                            // any item with code 5 has personDirect 1. It never lowers it, so the
                            // flag keeps an earlier true.
                            deliveryTypes!!.contains("5") && deliveryTypes!!.size == 1 -> {
                                for (it in items) {
                                    if (it.code == "5" && it.personDirect == "1") {
                                        autoDispatch = true
                                    }
                                }
                                mSwitchRL.visibility = View.VISIBLE
                                mSwitchTV.text = "专人直送"

                                // The switch takes the flag only on a first load that needs
                                // refresh. On later rebinds it keeps whatever the user set.
                                if (isFirstLoad && isNeedRefresh) {
                                    mSwitch.isChecked = autoDispatch
                                }

                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.GONE
                            }
                            deliveryTypes!!.contains("4") && deliveryTypes!!.size == 1 -> {
                                // The same rule applies to assignMode: it is set when any item
                                // with code 4 has vehicleType 2, and it is not cleared here.
                                for (it in items) {
                                    if (it.code == "4" && it.vehicleType == "2") {
                                        assignMode = true
                                    }
                                }

                                mSwitchRL.visibility = View.VISIBLE
                                mSwitchTV.text = "汽车配送"
                                if (isFirstLoad && isNeedRefresh) {
                                    mSwitch.isChecked = assignMode
                                }

                                updateAssignRiderTxt()

                                rlAssignRider.visibility = View.VISIBLE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.VISIBLE
                                mProtectPriceRL.visibility = View.GONE
                            }

                            deliveryTypes!!.contains("125") && deliveryTypes!!.size == 1 -> {
                                mSwitchRL.visibility = View.GONE
                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.VISIBLE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.VISIBLE
                            }
                            else -> {
                                mSwitchRL.visibility = View.GONE
                                rlAssignRider.visibility = View.GONE
                                mCarSwitchRL.visibility = View.GONE
                                mDirectTakeDirectSendRL.visibility = View.GONE
                                mProtectPriceRL.visibility = View.GONE
                            }
                        }

                        when {
                            (deliveryTypes!!.contains("102") || deliveryTypes!!.contains(
                                "24"
                            ) || deliveryTypes!!.contains("122")) && deliveryTypes!!.size == 1 -> {
                                // An advanceorderflag of "0" hides the pickup-time row even when
                                // the selected type would allow it.
                                if (orderInfo?.advanceorderflag == "0") {
                                    mGetTimeRL.visibility = View.GONE
                                } else {
                                    mGetTimeRL.visibility = View.VISIBLE
                                }
                                // Clearing calendar and tradeNo drops any pickup time chosen
                                // before, so the row goes back to immediate pickup.
                                calendar = null
                                tradeNo = null
                                mGetTime.text = "立即取货"
                            }
                            deliveryTypes!!.contains("125") && deliveryTypes!!.size == 1 && callIsOrderOverTwoHours -> {

                                if (orderInfo?.advanceorderflag == "0") {
                                    mGetTimeRL.visibility = View.GONE
                                } else {
                                    mGetTimeRL.visibility = View.VISIBLE
                                }

                                calendar = null
                                tradeNo = null
                                mGetTime.text = "立即取货"
                            }
                            // This branch matches whenever 29 is among several selected types. It
                            // then hides the time row instead of falling to the later branches.
                            deliveryTypes!!.contains("29") -> {
                                if (deliveryTypes!!.size == 1 && callIsOrderOverOneHour) {
                                    if (orderInfo?.advanceorderflag == "0") {
                                        mGetTimeRL.visibility = View.GONE
                                    } else {
                                        mGetTimeRL.visibility = View.VISIBLE
                                    }
                                    calendar = null
                                    tradeNo = null
                                    mGetTime.text = "立即取货"
                                } else {
                                    mGetTimeRL.visibility = View.GONE
                                }

                            }
                            else -> {
                                mGetTimeRL.visibility = View.GONE
                            }
                        }

                        // Type 127 alone swaps the tip row for the rider row. Any other selection
                        // shows the tip row.
                        if (deliveryTypes!!.contains("127") && deliveryTypes!!.size == 1) {
                            rlRider.visibility = View.VISIBLE
                            mAddTipRL.visibility = View.GONE
                        } else {
                            rlRider.visibility = View.GONE
                            mAddTipRL.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        holder.selectIv.visibility = View.INVISIBLE
                        holder.rl.setBackgroundResource(R.drawable.bg_ffffff_3)
                    }
                }
            }
        }
    }
}
