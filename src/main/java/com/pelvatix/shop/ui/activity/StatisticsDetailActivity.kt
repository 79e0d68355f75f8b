/*
 * Shows a trade or refund statistics report that is handed over through ARouter extras. Once
 * injection has filled reportQueryCount, time and tradeRefundType, onCreate picks the trade or
 * refund labels by tradeRefundType. It writes the summary amount and count into the header and
 * copies the matching payment or refund list into StatisticsData rows. StatisticsAdapter then
 * renders each row with a channel name and icon, a percentage bar, a count and a formatted amount.
 * initPresenter builds the Dagger component and gives this activity to the presenter as its view.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.BaseAdapter
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.ReportQueryCountRes
import com.pelvatix.shop.data.protocol.response.StatisticsData
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.ShopServicePresenter
import com.pelvatix.shop.presenter.view.ResetCallback
import kotlinx.android.synthetic.main.activity_statistics_detail.*
import java.math.BigDecimal
import kotlin.jvm.JvmField

/**
 * 订单统计
 */
@Route(path = "/hualalapay_shop/statistics_detail")
class StatisticsDetailActivity : BaseMvpActivity<ShopServicePresenter>(), ResetCallback {


    /**
     * 绑定的报表信息
     */
    @JvmField
    @Autowired(name = "report_query_count")
    var reportQueryCount: ReportQueryCountRes? = null


    /***
     * 赋值时间
     */
    @JvmField
    @Autowired(name = "time")
    var time: String? = ""

    /***
     *1 交易统计 2 退款统计
     */
    @JvmField
    @Autowired(name = "trade_refund_type")
    var tradeRefundType: String? = ""

    /*********************初始化部分*****************************/

    override fun initPresenter() {
        // The component injects the presenter through visit, so the presenter can only be used
        // after this call; setView then attaches this activity to it.
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any synthetic view such as mHeaderBar is touched, because
        // those views are looked up in the content view.
        setContentView(R.layout.activity_statistics_detail)
        mHeaderBar.setTitleText("报表")


        // A null or empty time leaves mTime with the text the layout already gives it.
        if (!TextUtils.isEmpty(time))
            mTime.text = time

        // Only the exact strings "1" and "2" are handled; any other value, including null or "",
        // leaves the titles, header figures and list unset.
        if (tradeRefundType == "1") {

            mTradeSumTitle.text = "交易总额"
            mTradeSumCountTitle.text = "交易总笔数"
            mTitleTv.text = "交易统计"
            // The subtitle is shown only for trade statistics; the refund branch hides it.
            mSubTitleTv.visibility = View.VISIBLE
            /***
             * 填充统计项头部数据
             */
            reportQueryCount?.let {

                // Each level, from chartData to summary to payAmount, is optional; a missing
                // amount leaves mTradeSum unchanged, while payCount is still applied whenever
                // summary exists.
                it.chartData?.let {
                    it.summary?.let {
                        it.payAmount?.let {
                            if (BigDecimal(it).compareTo(BigDecimal("1")) >= 0) {

                                mTradeSum.text = CommonUtils.formatMoney(it)

                            } else {

                                mTradeSum.text = CommonUtils.formatMoney(it)
                            }
                        }
                        it.payCount?.let {

                            mTradeSumCount.text = it
                        }

                    }
                }

                // Rows are rebuilt from paymentList; when chartData or the list is missing, the
                // adapter still gets an empty list and mListView shows no rows.
                val statisticsInfoList = ArrayList<StatisticsData>()
                it.chartData?.let {
                    it.paymentList?.let {

                        it.forEach { bean ->

                            try {
                                // Each payment entry contributes its pay way, amount, count and
                                // percentage; an entry whose constructor throws is dropped and the
                                // loop goes on.
                                statisticsInfoList.add(StatisticsData(bean.payWayType, bean.tradeAmount,
                                        bean.tradeCount, bean.percentage))
                            } catch (e: Exception) {
                            }
                        }

                    }

                }

                /***
                 * 填充为中间列表数据
                 */

                adapter = StatisticsAdapter(
                        this,
                        statisticsInfoList, R.layout.item_report_receipt_list)

                // The list is only filled when reportQueryCount is non-null.
                mListView.adapter = adapter


            }

        } else if (tradeRefundType == "2") {


            mTradeSumTitle.text = "退款总额"
            mTradeSumCountTitle.text = "退款总笔数"
            mTitleTv.text = "退款统计"
            mSubTitleTv.visibility = View.GONE
            /***
             * 填充统计项头部数据
             */
            reportQueryCount?.let {

                // The header is filled the same way as in the trade branch, but from refundAmount
                // and refundCount.
                it.chartData?.let {
                    it.summary?.let {
                        it.refundAmount?.let {

                            if (BigDecimal(it).compareTo(BigDecimal("1")) >= 0) {

                                mTradeSum.text = CommonUtils.formatMoney(it)

                            } else {

                                mTradeSum.text = CommonUtils.formatMoney(it)
                            }
                        }
                        it.refundCount?.let {

                            mTradeSumCount.text = it
                        }

                    }
                }

                val statisticsInfoList = ArrayList<StatisticsData>()

                it.chartData?.let {

                    // Refund entries carry the same payWayType, tradeAmount, tradeCount and
                    // percentage fields, so the same adapter and row layout render them.
                    it.refundList?.let {

                        it.forEach { bean ->

                            try {
                                statisticsInfoList.add(StatisticsData(bean.payWayType, bean.tradeAmount,
                                        bean.tradeCount, bean.percentage))
                            } catch (e: Exception) {
                            }

                        }

                    }

                }

                /***
                 * 填充为中间列表数据
                 */

                adapter = StatisticsAdapter(
                        this,
                        statisticsInfoList, R.layout.item_report_receipt_list)

                mListView.adapter = adapter
            }
        }
    }

    /**
     * Holds the adapter built by whichever branch ran; it stays null when reportQueryCount is
     * missing or the type is neither "1" nor "2".
     */
    private var adapter: BaseAdapter? = null


    /**************************绑定数据***************************************/
    /**
     * 填充
     */
    inner class StatisticsAdapter(context: Context, list: List<StatisticsData>, layoutId: Int) :
            CommonAdapter<StatisticsData>(context, list, layoutId) {
        override fun convert(holder: ViewHolder, data: StatisticsData, position: Int) {

            data.payWayType?.let {

                if (!TextUtils.isEmpty(it)) {
                    // Matching uses contains and is checked in the order ALIPAY, WEIXIN, UNION,
                    // with anything else shown as 其他; for example "ALIPAY_APP" shows 支付宝. A null
                    // or empty type sets neither the name nor the icon in this call.
                    if (it.contains("ALIPAY")) {
                        holder.setText(R.id.mShopNameTv, "支付宝")
                        holder.setImageResource(R.id.mReceiptIconIv, R.drawable.report_zfb)

                    } else if (it.contains("WEIXIN")) {

                        holder.setText(R.id.mShopNameTv, "微信")
                        holder.setImageResource(R.id.mReceiptIconIv, R.drawable.report_wx)
                    } else if (it.contains("UNION")) {

                        holder.setText(R.id.mShopNameTv, "银联")
                        holder.setImageResource(R.id.mReceiptIconIv, R.drawable.report_yl)
                    } else {
                        /***
                         * 其他
                         */
                        holder.setText(R.id.mShopNameTv, "其他")
                        holder.setImageResource(R.id.mReceiptIconIv, R.drawable.report_other)

                    }
                }

            }


            if (!TextUtils.isEmpty(data.percentage)) {

                holder.setText(R.id.mPercentTv, "${data.percentage}%")


                // The percentage string is parsed as a float and truncated for the bar; for
                // example "37.8" displays "37.8%" and sets progress to 37.
                val progress = data.percentage!!.toFloat()

                val pb = holder.getView<ProgressBar>(R.id.mProgress)

                pb.progress = progress.toInt()

            } else {

                // Without a percentage, only the text is cleared; this call does not touch the
                // bar's progress.
                holder.setText(R.id.mPercentTv, "")
            }

            if (!TextUtils.isEmpty(data.tradeCount)) {
                // For example, a tradeCount of "12" is shown as "(12笔)".
                holder.setText(R.id.mSumCountTv, "(${data.tradeCount}笔)")

            } else {

                holder.setText(R.id.mSumCountTv, "")
            }


            // A null or empty amount is treated as "0", so the BigDecimal comparison and
            // formatMoney always receive a value.
            var tradeAmount = if (!TextUtils.isEmpty(data.tradeAmount)) data.tradeAmount!! else "0"

            if (BigDecimal(tradeAmount).compareTo(BigDecimal("1")) >= 0) {

                tradeAmount = CommonUtils.formatMoney(tradeAmount)

            } else {
                tradeAmount = CommonUtils.formatMoney(tradeAmount)
            }

            holder.setText(R.id.mSumPriceTv, tradeAmount)
        }

    }
}
