/*
 * Shows the rider's orders in two tabbed pagers, one for history and one for scheduled orders. Two
 * checkable buttons decide which pager's container is visible. Tapping the fifth history tab opens
 * a calendar screen for a result. Its start and end times come back in onActivityResult, where
 * they are formatted into one range string and posted on the event bus under
 * "tag_update_history_order".
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.formatMillis
import com.pelvatix.base.util2.TimeUtils
import com.pelvatix.base.widgets.NewEnhanceTabLayout
import com.pelvatix.order.R
import com.pelvatix.order.adapter.HistoryOrderPagerAdapter
import com.pelvatix.order.adapter.SubscribeOrderPagerAdapter
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.presenter.OrderSettingPresenter
import com.pelvatix.order.view.MeOrderView
import kotlinx.android.synthetic.main.activity_me_order.*
import java.util.Calendar

@Route(path = "/pelvatix_rider_order/me_order")
class MeOrderActivity : BaseMvpActivity<OrderSettingPresenter>(), MeOrderView, NewEnhanceTabLayout.OnTabClickListener {

    /**
     * Shared bus instance used to send the custom date range.
     */
    private val eventBus = EventBus.getInstance()

    private fun setupTabs(savedInstanceState: Bundle?) {
        // The title order matters, because onTabClick treats position 4, the last title, as the
        // custom range.
        val tabList = arrayListOf("今日", "近三天", "近七天", "近30天", "自定义")
        //历史订单列表
        mHistoryOrderFlowTypeVp.adapter = HistoryOrderPagerAdapter(supportFragmentManager, tabList)
        // Setting the limit to the tab count keeps all five pages alive, so switching tabs does
        // not recreate their fragments.
        mHistoryOrderFlowTypeVp.offscreenPageLimit = tabList.size
        mHistoryOrderFlowTypeVp.setNoScroll(false)
        // Forwards page swipes to the inner TabLayout so that its selected tab follows the pager.
        mHistoryOrderFlowTypeVp.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(mHistoryOrderTypeTl.getTabLayout()))
        mHistoryOrderTypeTl.setupWithViewPager(mHistoryOrderFlowTypeVp)
        tabList.forEach {
            mHistoryOrderTypeTl.addTab(it)
        }
        // Only the history tab layout gets this click listener, so the scheduled tabs never open
        // the calendar.
        mHistoryOrderTypeTl.setListener(this)

        val subTabList = arrayListOf("60分钟内", "今日", "明日", "2天后", "3天后")
        //预约订单列表
        mSubscribeOrderFlowTypeVp.adapter = SubscribeOrderPagerAdapter(supportFragmentManager, subTabList)
        mSubscribeOrderFlowTypeVp.offscreenPageLimit = subTabList.size
        mSubscribeOrderFlowTypeVp.setNoScroll(false)
        mSubscribeOrderFlowTypeVp.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(mSubscribeOrderTypeTl.getTabLayout()))
        mSubscribeOrderTypeTl.setupWithViewPager(mSubscribeOrderFlowTypeVp)
        subTabList.forEach {
            mSubscribeOrderTypeTl.addTab(it)
        }

        mLeftIv.setOnClickListener { finish() }

        // Each listener acts only when its own button becomes checked; unchecking does nothing,
        // because the partner button's listener sets both visibilities.
        mHistoryOrder.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mHistoryOrderLL.visibility = View.VISIBLE
                mSubscribeOrderLL.visibility = View.GONE
            }
        }

        mSubscribeOrder.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mHistoryOrderLL.visibility = View.GONE
                mSubscribeOrderLL.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the component with only the base fragment from initSwipeBack, then injects the
     * presenter and attaches this view.
     */
    override fun initPresenter() {
        val orderSettingComponent = DaggerOrderComponent.create()
        orderSettingComponent.baseComponent(initSwipeBack())
        orderSettingComponent.build().inject(this)
        presenter.setView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 matches the navigation in onTabClick; a null data intent skips the
        // update.
        when (requestCode) {
            3 -> {
                data ?: return
                //自定义日历
                val calendar = Calendar.getInstance()
                // Missing extras default to three months before now for the start and to the
                // current time for the end.
                val startTime: Long = data.getLongExtra("startTime", addMonthsMillis(calendar, -3))
                val endTime: Long = data.getLongExtra("endTime", TimeUtils.now())

                // Both bounds use minute precision, so the posted payload has the form
                // yyyyMMddHHmm-yyyyMMddHHmm with the start first.
                val startTimeStr = formatMillis(startTime , "yyyyMMddHHmm")
                val endStartTimeStr = formatMillis(endTime, "yyyyMMddHHmm")

                eventBus.post(Event("tag_update_history_order", "$startTimeStr-$endStartTimeStr"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_me_order)
        setupTabs(savedInstanceState)
    }

    /**
     * Changes the passed calendar in place and returns its new time in epoch milliseconds; for
     * example, a count of -3 moves it three months back.
     */
    fun addMonthsMillis(canceler: Calendar, count: Int): Long {
        canceler.add(Calendar.MONTH, count)
        return canceler.time.time
    }

    /**
     * Clicks act only while the history view is selected; position 4 starts the calendar with
     * request code 3, which onActivityResult then handles.
     */
    override fun onTabClick(position: Int) {
        if (mHistoryOrder.isChecked) {
            if (position == 4) {
                //自定义日历
                ARouter.getInstance()
                        .build("/pelvatix_rider_provider/calendar")
                        .navigation(this, 3)
            }
        }
    }
}
