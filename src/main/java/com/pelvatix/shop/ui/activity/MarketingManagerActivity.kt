/*
 * Hosts the marketing management screen: three status tabs over a pager of fragments supplied by
 * MarketingPagerAdapter. It also has a back button and a button that opens the marketing tag list.
 * The presenter is injected the same way as in the list screen, but no method here calls it.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.adapter.MarketingPagerAdapter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.OrderDetailPresenter
import com.pelvatix.shop.presenter.view.ShopRefreshView
import kotlinx.android.synthetic.main.activity_marketing_manager.*

@Route(path = "/hualalapay_shop/marketing_manager")
class MarketingManagerActivity: BaseMvpActivity<OrderDetailPresenter>(),ShopRefreshView
{
    private fun initActivityComponent() {
        // These labels feed both the pager adapter and the tab strip, so their order is the page
        // order.
        val data = ArrayList<String>()
        data.add("进行中")
        data.add("未开始")
        data.add("已结束")
        mBuyHistoryFlowTypeVp.adapter = MarketingPagerAdapter(supportFragmentManager, data)
        // The limit equals the page count, 3, so every page stays alive while switching tabs.
        mBuyHistoryFlowTypeVp.offscreenPageLimit = data.size
        mBuyHistoryFlowTypeVp.setNoScroll(false)
        // Moves the tab selection along when the pager is swiped.
        mBuyHistoryFlowTypeVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTypeTl.tabLayout))
        mTypeTl.setupWithViewPager(mBuyHistoryFlowTypeVp)

        for (str in data) {
            mTypeTl.addTab(str)
        }
        mLeftIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@MarketingManagerActivity.finish()
            }
        })
        // Opens the marketing tag list by its route path, with no extras.
        mRightTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/marketing_list").navigation()
        }
    }

    // setView must run after visit(this) has filled presenter.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)

        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketing_manager)
        initActivityComponent()
    }
}
