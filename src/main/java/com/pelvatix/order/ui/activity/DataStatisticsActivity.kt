/*
 * Shows a statistics screen with five fixed tabs, whose pages come from DataStaticPagerAdapter in
 * a NoScrollViewPager. initPresenter injects an OrderListPresenter and attaches this activity as
 * its ReadyView. onCreate then lays out the screen, tints the status bar with the title color and
 * builds the pager.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.NewEnhanceTabLayout
import com.pelvatix.base.widgets.NoScrollViewPager
import com.pelvatix.order.R
import com.pelvatix.order.adapter.DataStaticPagerAdapter
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderListPresenter
import com.pelvatix.order.view.ReadyView

@Route(path = "/hualalapay_order/data_statistics")
class DataStatisticsActivity : BaseMvpActivity<OrderListPresenter>(), ReadyView {

    override fun initPresenter() {
        val builder = DaggerOrderComponent.builder()
        builder.baseComponent(initSwipeBack())
        builder.orderServiceHolder(OrderServiceHolder())
        builder.build().inject(this)
        presenter.setView(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_statistics)
        applyStatusBarColor(resources.getColor(R.color.common_title))
        setStatusBarLightMode(this@DataStatisticsActivity, false)

        initViewPager()
    }

    private fun initViewPager() {
        // This one list supplies both the adapter's pages and the tab labels, so adding a name
        // adds a page and a tab together.
        val typeNames = ArrayList<String>()
        typeNames.add("概览")
        typeNames.add("门店")
        typeNames.add("配送")
        typeNames.add("渠道")
        typeNames.add("更多")
        findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp)!!.adapter = DataStaticPagerAdapter(supportFragmentManager, this, typeNames)
        // Setting the limit to the page count keeps all five pages alive once they are created, so
        // switching tabs does not rebuild them.
        findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp)!!.offscreenPageLimit = typeNames.size
        findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp)!!.setNoScroll(false)
        // This listener moves the tab selection when the pager changes page. setupWithViewPager on
        // the next line links tab taps back to the pager. The tabs are then added by label in list
        // order.
        findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp)!!.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(findViewById<NewEnhanceTabLayout>(R.id.mTypeTl)!!.tabLayout)
        )
        findViewById<NewEnhanceTabLayout>(R.id.mTypeTl)!!.setupWithViewPager(findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp))
        for (typeName in typeNames) {
            findViewById<NewEnhanceTabLayout>(R.id.mTypeTl)!!.addTab(typeName)
        }

    }
}
