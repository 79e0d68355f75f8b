/*
 * Shows one settlement account: its ID and name, how many shops are bound, whether each of two
 * payment methods has been reported, bank details and the current commission rates. The first
 * render in onCreate uses the routed billInfo. Each onResume asks the presenter to query settle
 * info and commission, and the results arrive in onSettleLoaded and onCommissionLoaded, which
 * redraw the same views. The shopCount field is written by both onCreate and onSettleLoaded and
 * read when the bind row is clicked, so a click always acts on the latest count. loadSettleInfo
 * relies on mPresenter having been set up by initPresenter.
 */
package com.pelvatix.shop.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.provider.account.FsmSettleUnitInfo
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryCurrentEffectCommissionResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.SettlePresenter
import com.pelvatix.shop.presenter.view.SettleCommissionCallback
import kotlinx.android.synthetic.main.activity_account_manager.*
import org.jetbrains.anko.textColor
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/collection_account_manager")
class AccoutManagerActivity : BaseMvpActivity<SettlePresenter>(), SettleCommissionCallback {
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: FsmSettleUnitInfo? = null

    override fun initPresenter() {
        // The component is built with the module from initSwipeBack() and a fresh converter, then
        // given this activity. mPresenter is only used after this call.
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)

        // Registers this activity as the callback target, so onSettleLoaded and onCommissionLoaded
        // reach it.
        mPresenter.setView(this)
    }

    /**
     * Returns the count from whichever of onCreate or onSettleLoaded ran last.
     */
    fun currentShopCount(): String? {
        return shopCount
    }

    /**
     * Decimal text. Null or empty means no count is known, which is treated the same as zero
     * shops.
     */
    private var shopCount: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_manager)


        // let skips a null ID, leaving the layout text in place.
        billInfo?.settleUnitId?.let {
            mAccountIDTv.text = it
        }
        billInfo?.settleUnitName?.let {
            mAccountName.text = it
            mAccountNameTv.text = it
        }
        // Passes the whole billInfo on, serialized, under the same key it arrived with.
        mAccountNameRL.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_shop/add_account")
                    .withSerializable("bill_info", billInfo)
                    .navigation()
        }

        // compareTo returns 1 only for a value above zero. "3" shows the count label; "0" or "-2"
        // show the prompt in the other color. Text that is not a number makes BigDecimal throw
        // NumberFormatException.
        shopCount = billInfo?.shopCount
        if (!shopCount.isNullOrEmpty()) {
            val hasShops: Boolean = BigDecimal(shopCount).compareTo(BigDecimal("0")) == 1
            if (hasShops) {
                mShopName.text = "${shopCount}家店铺"
                mShopName.textColor = Color.parseColor("#C4C4C6")
            } else {
                mShopName.text = "去绑定"
                mShopName.textColor = Color.parseColor("#FE100D")
            }
        } else {
            mShopName.text = "去绑定"
            mShopName.textColor = Color.parseColor("#FE100D")
        }



        BindShopRL.setOnClickListener {

            // flag stays true when no count is known and becomes false only for a positive count.
            // For example, "2" gives compareTo 1, so flag is false and the bind_store route opens.
            // Null, empty or "0" opens unbind_store. The count is read at click time, so a refresh
            // after onCreate is honoured.
            var flag = true
            if (currentShopCount().isNullOrEmpty() == false) {
                flag = BigDecimal(currentShopCount()).compareTo(BigDecimal("0")) != 1
            }


            if (flag) {
                ARouter.getInstance()
                        .build("/hualalapay_shop/unbind_store")
                        .withString("settle_id", billInfo?.settleUnitId)
                        .withString("settle_name", billInfo?.settleUnitName)
                        .navigation()

            } else {
                ARouter.getInstance()
                        .build("/hualalapay_shop/bind_store")
                        .withString("settle_id", billInfo?.settleUnitId)
                        .withString("settle_name", billInfo?.settleUnitName)
                        .navigation()
            }

        }
        // A flag turns true if any entry for that method has reportStatus "40". Later entries
        // never reset it. A null or empty list leaves both flags false, which shows the
        // not-reported icons.
        var isZhifubaoReported = false
        var isWeixinReported = false

        billInfo?.reportList?.forEach {
            //ALIPAY	支付宝，WEIXINPAY	微信
            if (it.payMethod == "ALIPAY") {
                if (it.reportStatus == "40")
                    isZhifubaoReported = true
            } else if (it.payMethod == "WEIXINPAY") {
                if (it.reportStatus == "40")
                    isWeixinReported = true
            }
        }

        if (isZhifubaoReported) {
            mZhiFuBaoReportIV.setImageResource(R.drawable.zhifubao_report)
        } else {
            mZhiFuBaoReportIV.setImageResource(R.drawable.zhifubao_no_report)

        }
        if (isWeixinReported) {
            mWeiXinReportIV.setImageResource(R.drawable.weixin_report)
        } else {
            mWeiXinReportIV.setImageResource(R.drawable.weixin_no_report)
        }

        // Only the settle unit ID is forwarded here, not the name.
        ReportRL.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_shop/user_setting")
                    .withString("settle_id", billInfo?.settleUnitId)
                    .navigation()
        }

    }

    /**
     * Runs on every resume, including the first one right after onCreate, so the values drawn from
     * billInfo are replaced once the callbacks arrive.
     */
    override fun onResume() {
        super.onResume()

        loadSettleInfo()
    }

    /**
     * Only mAccountName is refreshed here. mAccountIDTv and mAccountNameTv keep the values from
     * onCreate. A null name clears the text.
     */
    override fun onSettleLoaded(settleInfo: NewSettle) {
        settleInfo.let {
            val name = it.fsmSettleUnit?.settleUnitName
            mAccountName.text = name

            // A missing fsmSettleUnit or count makes shopCount null. The prompt then shows, and a
            // click on the bind row goes to unbind_store.
            shopCount = it.fsmSettleUnit?.shopCount?.toString()

            if (!shopCount.isNullOrEmpty()) {
                val hasShops: Boolean = BigDecimal(shopCount).compareTo(BigDecimal("0")) == 1
                if (hasShops) {
                    mShopName.text = "${shopCount}家店铺"
                    mShopName.textColor = Color.parseColor("#C4C4C6")
                } else {
                    mShopName.text = "去绑定"
                    mShopName.textColor = Color.parseColor("#FE100D")
                }
            } else {
                mShopName.text = "去绑定"
                mShopName.textColor = Color.parseColor("#FE100D")
            }
            // Same reporting rule as in onCreate, applied to the fresh report list.
            var isZhifubaoReported = false
            var isWeixinReported = false
            it.fsmSettleUnit?.reportList?.forEach {
                //ALIPAY	支付宝，WEIXINPAY	微信
                if (it.payMethod == "ALIPAY") {
                    if (it.reportStatus == "40")
                        isZhifubaoReported = true
                } else if (it.payMethod == "WEIXINPAY") {
                    if (it.reportStatus == "40")
                        isWeixinReported = true
                }
            }

            if (isZhifubaoReported) {
                mZhiFuBaoReportIV.setImageResource(R.drawable.zhifubao_report)
            } else {
                mZhiFuBaoReportIV.setImageResource(R.drawable.zhifubao_no_report)

            }
            if (isWeixinReported) {
                mWeiXinReportIV.setImageResource(R.drawable.weixin_report)
            } else {
                mWeiXinReportIV.setImageResource(R.drawable.weixin_no_report)
            }




            val openPersonStr = it.fsmSettleUnit?.receiverName
            val bankNoStr = it.fsmSettleUnit?.bankAccount
            val bankNameStr = it.fsmSettleUnit?.bankName

            // The whole bank block is hidden only when all three values are null or empty.
            // Otherwise each row below is shown or hidden on its own value.
            if ((openPersonStr.isNullOrEmpty()) && (bankNoStr.isNullOrEmpty()) && (bankNameStr.isNullOrEmpty())) {
                mBankInfoLL.visibility = View.GONE
            } else {
                mBankInfoLL.visibility = View.VISIBLE
            }

            if (!openPersonStr.isNullOrEmpty()) {
                openPerson.text = openPersonStr
                openPersonLL.visibility = View.VISIBLE
            } else {
                openPersonLL.visibility = View.GONE
            }

            if (!bankNoStr.isNullOrEmpty()) {
                bankNo.text = bankNoStr
                bankNoLL.visibility = View.VISIBLE
            } else {
                bankNoLL.visibility = View.GONE
            }

            if (!bankNameStr.isNullOrEmpty()) {
                bankNameTV.text = bankNameStr
                bankNameLL.visibility = View.VISIBLE
            } else {
                bankNameLL.visibility = View.GONE
            }
        }

    }
    /**
     * Both queries run only when the ID is non-empty. With a null billInfo or an empty ID nothing
     * is fetched, and the views keep what onCreate drew.
     */
    private fun loadSettleInfo() {
        billInfo?.let {
            val settleId = it.settleUnitId
            if (!settleId.isNullOrEmpty()) {
                mPresenter.querySettleInfo(settleId)
                mPresenter.queryCommission(settleId)
            }
        }
    }
    /**
     * Records with any other payMethod code are ignored. If two records share a code, the later
     * one overwrites the text.
     */
    override fun onCommissionLoaded(commission: QueryCurrentEffectCommissionResponse) {
        commission?.let {
            it.records?.forEach {
                //微信	50
                if (it.payMethod == "50") {
                    val weixinRate = it.commissionRate
                    // Null or empty rates leave the view untouched.
                    if (!weixinRate.isNullOrEmpty()) {
                        weixinRate?.let {
                            weixinRate.let {
                                weixinRate.let {
                                    weixinRate.let {
                                        weixinRate.let {
                                            // The rate is scaled to percent. For example, "0.006"
                                            // times 100 gives 0.600, then the float 0.6, then
                                            // "0.6%".
                                            weixin.text = (weixinRate!!.toBigDecimal() * BigDecimal(100)).toFloat().toString() + "%"

                                        }
                                    }
                                }
                            }
                        }
                        // A rate that parses to zero, such as "0" or "0.00", replaces the
                        // percentage with "0". Both branches set the same text color.
                        if (weixinRate?.toFloat() == 0f) {
                            weixin.text = "0"
                            weixin.setTextColor(Color.parseColor("#666666"))
                        } else {
                            weixin.setTextColor(Color.parseColor("#666666"))
                        }
                    }
                }
                //支付宝	60
                if (it.payMethod == "60") {
                    val zhifubaoRate = it.commissionRate
                    if (!zhifubaoRate.isNullOrEmpty()) {
                        zhifubaoRate?.let { zhifubaoRate.let {
                            zhifubaoRate.let {
                                zhifubaoRate.let {
                                    zhifubaoRate.let {
                                        // Same scaling as above. For example, "0.0038" becomes
                                        // "0.38%".
                                        zhifubao.text = (zhifubaoRate!!.toBigDecimal() * BigDecimal(100)).toFloat().toString() + "%"

                                    }
                                }
                            }
                        }
                        }
                        // Non-null is already known from the isNullOrEmpty check, so toFloat is
                        // called directly. A zero rate again shows "0".
                        if (zhifubaoRate.toFloat() == 0f) {
                            zhifubao.text = "0"
                            zhifubao.setTextColor(Color.parseColor("#666666"))
                        } else {
                            zhifubao.setTextColor(Color.parseColor("#666666"))
                        }
                    }
                }
            }
        }
    }
}
