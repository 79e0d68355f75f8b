/*
 * Shows the merchant's current balance and frozen amount above a tabbed pager, and routes taps to
 * a purchase screen, the charge record list and a frozen-amount detail screen. The balance is
 * requested every time the screen resumes. `loadBalance` reads the session values from
 * `PreferenceStore` and hands them to the injected `BalancePresenter`, and the presenter's
 * callback `onBalanceLoaded` formats both amounts into the two text views. `initPresenter` builds
 * the Dagger component and attaches this view, so the presenter must exist before `onResume`
 * queries it.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryBalanceResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.adapter.ChargePagerAdapter
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.BalancePresenter
import com.pelvatix.order.view.QueryBalanceView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_charge_center.*
import java.math.BigDecimal

@Route(path = "/hualalapay_order/charge_center")
class ChargeCenterActivity : BaseMvpActivity<BalancePresenter>(), QueryBalanceView {

    /**
     * One list of titles drives three things: the pager adapter's pages, the offscreen limit and
     * the tabs added. With one entry there is one page, one tab and a limit of 1.
     */
    private fun initActivityComponent() {
        val mFlowTypes = mutableListOf<String>()
        mFlowTypes.add("全部")

        mBuyHistoryFlowTypeVp.adapter = (ChargePagerAdapter(supportFragmentManager, mFlowTypes))
        // Setting the offscreen limit to the page count keeps every page alive, so switching tabs
        // never rebuilds a fragment.
        mBuyHistoryFlowTypeVp.offscreenPageLimit = mFlowTypes.size
        mBuyHistoryFlowTypeVp.setNoScroll(false)
        // This listener moves the tab indicator as the pager swipes. `setupWithViewPager` ties the
        // two together, and tabs are then added from the same title list.
        mBuyHistoryFlowTypeVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTypeTl.tabLayout))
        mTypeTl.setupWithViewPager(mBuyHistoryFlowTypeVp)
        for (s in mFlowTypes) {
            mTypeTl.addTab(s)
        }
        mCharge.setOnClickListener(EquityBuyClickListener)
        mLeftIv.setOnClickListener {
            finish()
        }
        mRightTv.setOnClickListener(ChargeRecordClickListener)
        mFrozenMoneyLL.setOnClickListener(FrozenDetailClickListener)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_center)
        applyStatusBarColor(resources.getColor(R.color.common_bg))
        setStatusBarLightMode(this, true)
        initActivityComponent()
    }

    override fun onResume() {
        super.onResume()
        loadBalance()
    }

    /**
     * The click listeners are singleton objects with no reference to the activity. They only
     * navigate by route path, so they can be shared without holding the screen.
     */
    object EquityBuyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/equity_account_buy").navigation()
        }

    }

    object ChargeRecordClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/charge_record").navigation()
        }

    }

    object FrozenDetailClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_order/frozen_detail").navigation()
        }
    }

    /**
     * The stored `groupID` is an int and is sent as a string. The last four query arguments are
     * always passed as null here.
     */
    private fun loadBalance() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        presenter.queryBalance(groupId.toString(), shopId, deviceInfo, employee, shopInfo, null, null, null, null)
    }


    override fun initPresenter() {
        DaggerOrderComponent.builder().let {
            it.baseComponent(initSwipeBack())
            it.orderServiceHolder(OrderServiceHolder())
            it.build()
        }.inject(this)
        presenter.setView(this)
    }

    /**
     * Each amount takes one of two formatters. Null, empty or below 1 goes to `formatMoney`, and 1
     * or more goes to `formatTwoDecimals`; both results get a "¥" prefix. For example, "0.5"
     * compares below 1 and uses `formatMoney`, while "12.3" uses `formatTwoDecimals`.
     */
    override fun onBalanceLoaded(balance: QueryBalanceResponse) {
        var shangHuBalance = balance.balance
        // `isNullOrEmpty` short-circuits, so `BigDecimal` only parses non-empty text. A
        // non-numeric string would still make `BigDecimal` throw `NumberFormatException`.
        if (shangHuBalance.isNullOrEmpty() || BigDecimal(shangHuBalance).compareTo(BigDecimal("1")) < 0) {
            val comBalance = CommonUtils.formatMoney(shangHuBalance)
            shangHuBalance = "¥$comBalance"
        } else {
            val comBalance = CommonUtils.formatTwoDecimals(shangHuBalance)
            shangHuBalance = "¥$comBalance"
        }
        mChargeMoneyTv.text = shangHuBalance

        // The frozen amount follows exactly the same threshold and formatting rule as the balance.
        var frozenBalance = balance.freezeAmt
        if (frozenBalance.isNullOrEmpty() || BigDecimal(frozenBalance).compareTo(BigDecimal("1")) < 0) {
            val comFrozenBalance = CommonUtils.formatMoney(frozenBalance)
            frozenBalance = "¥$comFrozenBalance"
        } else {
            val comBalance = com.pelvatix.base.util.CommonUtils.formatTwoDecimals(frozenBalance)
            frozenBalance = "¥$comBalance"
        }
        mFrozenMoneyTv.text = frozenBalance
    }

}
