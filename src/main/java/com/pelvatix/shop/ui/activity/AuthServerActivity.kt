/*
 * Service screen with three tabs (all, not expired, expired) over a pager. The back icon finishes
 * the screen, and the right text opens the search route. The pager and the tab layout are linked
 * both ways: the page-change listener moves the tab indicator when the user swipes, and
 * `setupWithViewPager` ties tab taps to pages. The presenter is built and injected through the
 * Dagger component, with this activity as its view.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.adapter.AuthServerPagerAdapter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopInfoPresenter
import com.pelvatix.shop.presenter.view.EmptyStateCallback
import kotlinx.android.synthetic.main.activity_shop_auth_server.*

/**
 * Des: 商家服务
 */
@Route(path = "/hualalapay_shop/auth_server")
class AuthServerActivity : BaseMvpActivity<ShopInfoPresenter>(), EmptyStateCallback {

    private fun initActivityComponent() {
        mLeftIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        mRightTv.setOnClickListener(SearchOrderClickListener)

        val listTitle = ArrayList<String>()

        listTitle.add("全部")
        listTitle.add("未到期")
        listTitle.add("已到期")
        // The pager adapter and the tabs are built from the same title list, so the page count
        // always matches the tab count.
        val pagerAdapter = AuthServerPagerAdapter(supportFragmentManager, listTitle)
        mBuyHistoryFlowTypeVp.setAdapter(pagerAdapter)
        // 设置可以滑动
        mBuyHistoryFlowTypeVp.setOffscreenPageLimit(listTitle.size)
        mBuyHistoryFlowTypeVp.setNoScroll(false)
        // The listener is attached to the `TabLayout` inside `mTypeTl`, not to `mTypeTl` itself.
        mBuyHistoryFlowTypeVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTypeTl.tabLayout))
        mTypeTl.setupWithViewPager(mBuyHistoryFlowTypeVp)
        // 添加tab
        for (i in listTitle.indices) {
            mTypeTl.addTab(listTitle[i])
        }


    }

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_auth_server)
        initActivityComponent()
    }

    // A singleton object with no reference to the activity.
    private object SearchOrderClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            ARouter.getInstance().build("/hualalapay_shop/search_auth_server_order").navigation()
        }
    }
}
