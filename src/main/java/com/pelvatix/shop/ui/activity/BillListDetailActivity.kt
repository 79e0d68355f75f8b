/*
 * Shows one order's detail screen. onCreate wires the print and expand listeners, then asks the
 * presenter for the order detail, using the group and shop ids from PreferenceStore and the order
 * key of the bill injected through ARouter. The presenter answers through onOrderDetailLoaded,
 * which fills each labelled row or hides it when its value is empty, copies the foods into
 * foodList, shows at most four of them until the user expands the list, and binds the payment
 * list. The print header button asks for the shop's printers; onPrinterListLoaded then gathers
 * their ids and asks the presenter to print the order, and setPrintEnabled(true) confirms with a
 * toast. Both inner adapters format amounts the same way: amounts of at least 1 go through
 * formatTwoDecimals, smaller ones through formatMoney.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryOrderDetailResponse
import com.pelvatix.shop.data.protocol.response.QueryOrderListResponse
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.OrderPrintPresenter
import com.pelvatix.shop.presenter.view.OrderDetailPrinterCallback
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_bill_list_detail.*
import java.math.BigDecimal
import java.util.ArrayList

@Route(path = "/hualalapay_shop/bill_list_detail")
class BillListDetailActivity : BaseMvpActivity<OrderPrintPresenter>(),
        OrderDetailPrinterCallback {

    /**
     * Exposed as a plain field so ARouter's injector can assign the bill_info extra; while it is
     * null, or its saasOrderKey is empty, neither the detail load nor printing sends a request.
     */
    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: QueryOrderListResponse.OrderMasterVO? = null

    /**
     * 0 means collapsed (only the first four foods are listed) and 1 means expanded (all foods are
     * listed); only the expand click handler changes it.
     */
    var expandState: Int = 0
    private var adapter: BaseAdapter? = null
    private var payAdapter: OrderPayAdapter? = null
    /**
     * Full copy of the loaded order's foods, cleared and refilled on each detail load; the
     * expanded adapter is built on this list itself, while the collapsed adapter gets a separate
     * four-item copy.
     */
    var foodList: ArrayList<QueryOrderDetailResponse.OrderFoodVO> =
            ArrayList<QueryOrderDetailResponse.OrderFoodVO>()
        private set
    /**
     * Must run after setContentView, because it touches header and layout views.
     */
    private fun initListeners() {
        mHeaderBar.setRightText("打印")
        // The ids are read again on every click, and no printer query is sent while the stored
        // shop id is null or empty.
        mHeaderBar.getRightView().setOnClickListener {
            var mGroupId: Int = PreferenceStore.getInt("groupID")
            var mShopId : String? = PreferenceStore.getString("shopId")
            if (mShopId?.isNotEmpty() == true) {
                mPresenter.queryShopPrinters(mGroupId.toString(), mShopId.toString())
            }
        }
        mExpandTv.setOnClickListener {
            // Each click builds a new adapter rather than changing the current one, so the list
            // always matches the label and icon set in the same branch.
            if (expandState == 0) {
                adapter = OrderFoodAdapter(this, foodList, R.layout.item_bill_list_detail)
                mListView.adapter = adapter
                expandState = 1
                mExpandTv.text = "收起"
                // A drawable that fails to load only prints its stack trace; the text and adapter
                // have already been switched by then.
                try {
                    var mPrintIcon = resources.getDrawable(R.drawable.hxb_expand)
                    mPrintIcon.setBounds(0, 0, mPrintIcon.minimumWidth, mPrintIcon.minimumHeight)
                    mExpandTv.setCompoundDrawables(null, null, mPrintIcon, null)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                // Collapsing rebuilds the first-four view, e.g. six foods keep indexes 0 to 3 and
                // skip 4 and 5, while three foods are all kept.
                var mSrcFoodList: ArrayList<QueryOrderDetailResponse.OrderFoodVO> =
                        ArrayList()
                var index = 0
                foodList?.forEach {
                    if (index < 4) {
                        mSrcFoodList.add(it)
                    }
                    index++
                }
                adapter = OrderFoodAdapter(this, mSrcFoodList, R.layout.item_bill_list_detail)
                mListView.adapter = adapter
                expandState = 0
                mExpandTv.text = "展开"
                try {
                    var mPrintIcon = resources.getDrawable(R.drawable.hxb_pack_up)
                    mPrintIcon.setBounds(0, 0, mPrintIcon.minimumWidth, mPrintIcon.minimumHeight)
                    mExpandTv.setCompoundDrawables(null, null, mPrintIcon, null)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends the detail request only when both the order key and the shop id are non-empty;
     * otherwise no callback arrives and the rows keep their layout defaults.
     */
    private fun loadOrderDetail() {
        var mGroupId: Int = PreferenceStore.getInt("groupID")
        var mShopId : String? = PreferenceStore.getString("shopId")
        var mOrderKey = billInfo?.saasOrderKey
        if (mOrderKey?.isNotEmpty() == true && mShopId?.isNotEmpty() == true) {
            // Relies on mPresenter already being injected when onCreate reaches this call.
            mPresenter.queryOrderDetail(mGroupId.toString(), mShopId.toString(), mOrderKey.toString())
        }
    }


    override fun initPresenter() {
        // Dagger injects mPresenter through visit, and setView then hands this activity to it as
        // the callback for the detail, printer and print results.
        DaggerShopComponent
            .builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        mPresenter.setView(this)
    }

    /**
     * Formats a yyyyMMddHHmmss time; "normal" keeps the year, any other type drops it.
     */
    fun formatTime(time: String, type: String): String {
        var mTime = time
        // An empty input returns an empty string at once.
        if (mTime.isEmpty() == true) {
            return ""
        }
        try {
            // Only inputs of at least 14 characters are reformatted; shorter ones fall through and
            // come back unchanged.
            if (time.length > 13) {
                if (type == "normal") {
                    // The " ".plus(...) call attaches to the space literal, so the result is plain
                    // concatenation: characters 0-3, 4-5 and 6-7 joined by slashes, a space, then
                    // 8-9, 10-11 and 12-13 joined by colons.
                    return mTime.substring(0, 4) + "/" + mTime.substring(4, 6) + "/" + mTime.substring(6, 8) + " "
                            .plus(mTime.substring(8, 10) + ":" + mTime.substring(10, 12) + ":" + mTime.substring(12, 14))
                } else {
                    // Same layout, but the first four characters are skipped, so the result starts
                    // with the month.
                    return mTime.substring(4, 6) + "/" + mTime.substring(6, 8) + " "
                            .plus(mTime.substring(8, 10) + ":" + mTime.substring(10, 12) + ":" + mTime.substring(12, 14))
                }
            }
        } catch (ex: Exception) {
        }
        // Also reached when any exception is thrown above, so odd input comes back as given.
        return mTime
    }

    override fun setPrintEnabled(enabled: Boolean) {
        // A false value shows nothing.
        if (enabled) {
            showToast("再次打印请求成功")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_list_detail)
        initListeners()
        loadOrderDetail()
    }

    /**
     * Every row follows one pattern: when the value is present its text is set and the row is
     * shown, otherwise the row is set to GONE, so the screen lists only fields the order has.
     */
    override fun onOrderDetailLoaded(orderDetailResponse: QueryOrderDetailResponse) {
        // When orderDetail is null this whole block is skipped and the rows keep their layout
        // visibility, while the food and payment lists below are still handled.
        orderDetailResponse?.orderDetail?.run {
            if (orderDetailResponse?.orderDetail?.saasOrderNo?.isNotEmpty() == true) {
                mDayOrderNo.text = orderDetailResponse?.orderDetail?.saasOrderNo
                mDayOrderNoRL.visibility = View.VISIBLE
            } else {
                mDayOrderNoRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.channelName?.isNotEmpty() == true) {
                mChannel.text = orderDetailResponse?.orderDetail?.channelName
                mChannelRL.visibility = View.VISIBLE
            } else {
                mChannelRL.visibility = View.GONE
            }
            // The sub-type codes 0, 20 and 21 each have their own label; any other non-empty code
            // gets the fallback label.
            if (orderDetailResponse?.orderDetail?.orderSubType?.isNotEmpty() == true) {
                if (orderDetailResponse?.orderDetail?.orderSubType == "0") {
                    mType.text = "堂食"
                } else if (orderDetailResponse?.orderDetail?.orderSubType == "20") {
                    mType.text = "外卖"
                } else if (orderDetailResponse?.orderDetail?.orderSubType == "21") {
                    mType.text = "自提"
                } else {
                    mType.text = "其他"
                }
                mTypeRL.visibility = View.VISIBLE
            } else {
                mTypeRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.saasOrderKey?.isNotEmpty() == true) {
                mOrderKey.text = orderDetailResponse?.orderDetail?.saasOrderKey
                mOrderKeyRL.visibility = View.VISIBLE
            } else {
                mOrderKeyRL.visibility = View.GONE
            }
            // Status codes 10, 20, 30 and 40 are matched explicitly; any other non-empty code gets
            // the fallback label.
            if (orderDetailResponse?.orderDetail?.orderStatus?.isNotEmpty() == true) {
                if (orderDetailResponse?.orderDetail?.orderStatus == "10") {
                    mOrderStatus.text = "未结账"
                } else if (orderDetailResponse?.orderDetail?.orderStatus == "20") {
                    mOrderStatus.text = "未结账"
                } else if (orderDetailResponse?.orderDetail?.orderStatus == "30") {
                    mOrderStatus.text = "已作废"
                } else if (orderDetailResponse?.orderDetail?.orderStatus == "40") {
                    mOrderStatus.text = "已结账"
                } else {
                    mOrderStatus.text = "其他"
                }
                mOrderStatusRL.visibility = View.VISIBLE
            } else {
                mOrderStatusRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.saasOrderRemark?.isNotEmpty() == true) {
                mOrderRemark.text = orderDetailResponse?.orderDetail?.saasOrderRemark
                mOrderRemarkRL.visibility = View.VISIBLE
            } else {
                mOrderRemarkRL.visibility = View.GONE
            }
            // This row counts food entries in the list, not portions; the total quantity is the
            // foodCount row below.
            if (orderDetailResponse?.orderFoodList != null && orderDetailResponse?.orderFoodList?.size!! > 0) {
                mFoodItemNo.text = orderDetailResponse?.orderFoodList?.size.toString()
                mFoodItemNoRL.visibility = View.VISIBLE
            } else {
                mFoodItemNoRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.foodCount != null) {
                // foodCount is shown after toLong, so it always appears as a whole number.
                mFoodTotalNum.text = orderDetailResponse?.orderDetail?.foodCount?.toLong().toString()
                mFoodTotalNumRL.visibility = View.VISIBLE
            } else {
                mFoodTotalNumRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.createTime?.isNotEmpty() == true) {
                mCreateTime.text = formatTime(orderDetailResponse?.orderDetail?.createTime!!, "normal")
                mCreateTimeRL.visibility = View.VISIBLE
            } else {
                mCreateTimeRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.createBy?.isNotEmpty() == true) {
                mCreator.text = orderDetailResponse?.orderDetail?.createBy
                mCreatorRL.visibility = View.VISIBLE
            } else {
                mCreatorRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.checkoutTime?.isNotEmpty() == true) {
                mCheckOutTime.text = formatTime(orderDetailResponse?.orderDetail?.checkoutTime!!, "normal")
                mCheckOutTimeRL.visibility = View.VISIBLE
            } else {
                mCheckOutTimeRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.checkoutBy?.isNotEmpty() == true) {
                mCheckOutCreator.text = orderDetailResponse?.orderDetail?.checkoutBy
                mCheckOutCreatorRL.visibility = View.VISIBLE
            } else {
                mCheckOutCreatorRL.visibility = View.GONE
            }
            // The amount string is parsed by BigDecimal, so a non-numeric value throws
            // NumberFormatException; for example "12.3" is at least 1 and goes to
            // formatTwoDecimals, while "0.5" goes to formatMoney.
            if (orderDetailResponse?.orderDetail?.foodAmount?.isNotEmpty() == true) {
                var mMoney: String = if (orderDetailResponse?.orderDetail?.foodAmount?.isNotEmpty() == true &&
                        BigDecimal(orderDetailResponse?.orderDetail?.foodAmount)?.compareTo(BigDecimal("1"))!! >= 0
                ) {
                    CommonUtils.formatTwoDecimals(orderDetailResponse?.orderDetail?.foodAmount)
                } else {
                    CommonUtils.formatMoney(orderDetailResponse?.orderDetail?.foodAmount)
                }
                mOrderMoney.text = "¥" + mMoney
                mOrderMoneyRL.visibility = View.VISIBLE
            } else {
                mOrderMoneyRL.visibility = View.GONE
            }
            // Paid amount uses the same threshold at 1 as the order amount above.
            if (orderDetailResponse?.orderDetail?.paidAmount?.isNotEmpty() == true) {
                var mMoney: String = if (orderDetailResponse?.orderDetail?.paidAmount?.isNotEmpty() == true &&
                        BigDecimal(orderDetailResponse?.orderDetail?.paidAmount)?.compareTo(BigDecimal("1"))!! >= 0
                ) {
                    CommonUtils.formatTwoDecimals(orderDetailResponse?.orderDetail?.paidAmount)
                } else {
                    CommonUtils.formatMoney(orderDetailResponse?.orderDetail?.paidAmount)
                }
                mPayMoney.text = "¥" + mMoney
                mPayMoneyRL.visibility = View.VISIBLE
            } else {
                mPayMoneyRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.reverseCheckoutCount?.isNotEmpty() == true) {
                mMutCheckOut.text = orderDetailResponse?.orderDetail?.reverseCheckoutCount.toString()
                mMutCheckOutRL.visibility = View.VISIBLE
            } else {
                mMutCheckOutRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.tableName?.isNotEmpty() == true) {
                mDeskNo.text = orderDetailResponse?.orderDetail?.tableName.toString()
                mDeskNoRL.visibility = View.VISIBLE
            } else {
                mDeskNoRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.actionTime?.isNotEmpty() == true) {
                mRecordModTime.text = formatTime(orderDetailResponse?.orderDetail?.actionTime!!, "normal")
                mRecordModTimeRL.visibility = View.VISIBLE
            } else {
                mRecordModTimeRL.visibility = View.GONE
            }
            if (orderDetailResponse?.orderDetail?.modifyOrderLog?.isNotEmpty() == true) {
                mModifyRecord.text = orderDetailResponse?.orderDetail?.modifyOrderLog
                mModifyRecordRL.visibility = View.VISIBLE
            } else {
                mModifyRecordRL.visibility = View.GONE
            }
        }
        // Cleared first so that a repeated load does not append the same foods twice.
        foodList?.clear()
        // With no foods, the list keeps whatever adapter it had and the expand bar keeps its
        // visibility.
        if (orderDetailResponse?.orderFoodList != null && orderDetailResponse?.orderFoodList?.size!! > 0) {
            orderDetailResponse?.orderFoodList?.forEach { foodList.add(it) }
            // With more than four foods the list starts collapsed to four and the expand bar is
            // shown, which matches expandState 0; e.g. 6 foods show 4 rows plus the bar, while
            // exactly 4 foods show all 4 rows and hide the bar.
            if (orderDetailResponse?.orderFoodList?.size!! > 4) {
                var mSrcFoodList: ArrayList<QueryOrderDetailResponse.OrderFoodVO> =
                        ArrayList()
                var index = 0
                foodList?.forEach {
                    if (index < 4) {
                        mSrcFoodList.add(it)
                    }
                    index++
                }
                adapter = OrderFoodAdapter(this, mSrcFoodList, R.layout.item_bill_list_detail)
                mExpandLL.visibility = View.VISIBLE
            } else {
                adapter = OrderFoodAdapter(this, foodList, R.layout.item_bill_list_detail)
                mExpandLL.visibility = View.GONE
            }

            mListView.adapter = adapter
        }
        // The payment section is shown only when at least one payment row exists.
        if (orderDetailResponse?.orderPayList != null && orderDetailResponse?.orderPayList?.size!! > 0) {
            payAdapter = OrderPayAdapter(this, orderDetailResponse?.orderPayList!!,
                    R.layout.item_bill_trade_list_detail)
            mDetailListView.adapter = payAdapter
            mPayTradeList.visibility = View.VISIBLE
        } else {
            mPayTradeList.visibility = View.GONE
        }
    }

    /**
     * Called after the print button's printer query; it gathers the non-empty printer ids and asks
     * the presenter to print this bill's order on all of them.
     */
    override fun onPrinterListLoaded(printerListResponse: ShopPrinterListResponse) {
        var mGroupId: Int = PreferenceStore.getInt("groupID")
        var mShopId : String? = PreferenceStore.getString("shopId")
        var mOrderKey = billInfo?.saasOrderKey
        var printerIdArr: ArrayList<String> = arrayListOf()
        printerListResponse?.printerList?.forEach {
            if (it.printerID?.isNotEmpty() == true) {
                printerIdArr.add(it.printerID.toString())
            }
        }
        // No usable printer id means a toast and no print request.
        if (printerIdArr?.size == 0) {
            showToast("打印机数据为空,请重试")
        } else if (mOrderKey?.isNotEmpty() == true && printerIdArr?.size > 0) {
            mPresenter.printOrder(mGroupId.toString(), mShopId, printerIdArr, mOrderKey.toString(), null, null)
        }
    }


    /**
     * Binds one food row: the name, the quantity prefixed with X, and the amount formatted by the
     * same rule at 1 as the order totals.
     */
    inner class OrderFoodAdapter(context: Context, list: List<QueryOrderDetailResponse.OrderFoodVO>, layoutId: Int) : CommonAdapter<QueryOrderDetailResponse.OrderFoodVO>(
            context, list, layoutId) {
        override fun convert(holder: ViewHolder, orderFoodVO: QueryOrderDetailResponse.OrderFoodVO, position: Int) {
            if (orderFoodVO?.foodName?.isNotEmpty() == true) {
                holder.setText(R.id.mFoodName, orderFoodVO?.foodName.toString())
            } else {
                holder.setText(R.id.mFoodName, "")
            }
            if (orderFoodVO?.foodNumber != null) {
                holder.setText(R.id.mFoodNum, "X" + orderFoodVO?.foodNumber.toString())
            } else {
                holder.setText(R.id.mFoodNum, "")
            }
            // A null or empty amount skips the BigDecimal parse and is passed to formatMoney as
            // is.
            var mFoodRealAmount: String = if (orderFoodVO?.foodRealAmount?.isNotEmpty() == true &&
                    BigDecimal(orderFoodVO?.foodRealAmount)?.compareTo(BigDecimal("1"))!! >= 0
            ) {
                CommonUtils.formatTwoDecimals(orderFoodVO?.foodRealAmount)
            } else {
                CommonUtils.formatMoney(orderFoodVO?.foodRealAmount)
            }
            holder.setText(R.id.mFoodPrice, "¥" + mFoodRealAmount)
        }
    }

    /**
     * Declared inner because it calls the activity's formatTime for the payment time.
     */
    inner class OrderPayAdapter(context: Context, list: List<QueryOrderDetailResponse.OrderPayVO>, layoutId: Int) : CommonAdapter<QueryOrderDetailResponse.OrderPayVO>(
            context, list, layoutId) {
        override fun convert(holder: ViewHolder, orderPayVO: QueryOrderDetailResponse.OrderPayVO, position: Int) {
            if (orderPayVO?.paySubjectName?.isNotEmpty() == true) {
                // A negative amount marks the row as a refund by showing mRefundTv; zero or
                // positive amounts hide it.
                if (orderPayVO?.paySubjectRealAmount?.isNotEmpty() == true &&
                        BigDecimal(orderPayVO?.paySubjectRealAmount)?.compareTo(BigDecimal("0"))!! < 0
                ) {
                    holder.setText(R.id.mPayName, orderPayVO?.paySubjectName)
                    holder.getView<TextView>(R.id.mRefundTv).visibility = View.VISIBLE
                } else {
                    holder.setText(R.id.mPayName, orderPayVO?.paySubjectName)
                    holder.getView<TextView>(R.id.mRefundTv).visibility = View.GONE
                }
            } else {
                holder.setText(R.id.mPayName, "")
            }

            // Refunds are below 1 and so always go through formatMoney; for example "-20" takes
            // that branch, while "35" goes to formatTwoDecimals.
            var mPaySubjectRealAmount: String = if (orderPayVO?.paySubjectRealAmount?.isNotEmpty() == true &&
                    BigDecimal(orderPayVO?.paySubjectRealAmount)?.compareTo(BigDecimal("1"))!! >= 0
            ) {
                CommonUtils.formatTwoDecimals(orderPayVO?.paySubjectRealAmount)
            } else {
                CommonUtils.formatMoney(orderPayVO?.paySubjectRealAmount)
            }
            holder.setText(R.id.mPayMoney, "¥" + mPaySubjectRealAmount)
            if (orderPayVO?.createTime?.isNotEmpty() == true) {
                // Payment times use a type other than "normal", so the year is dropped and only
                // month, day and time are shown.
                holder.setText(R.id.mCreateTime, formatTime(orderPayVO?.createTime!!, "monthDay"))
            } else {
                holder.setText(R.id.mCreateTime, "")
            }
        }
    }
}
