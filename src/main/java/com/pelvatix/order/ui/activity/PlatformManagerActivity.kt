/*
 * Lists a shop's third-party platforms, with one pager page and tab per platform. onCreate sets
 * the layout and status bar. loadData then reads the group, shop, device, employee and shop-info
 * values from PreferenceStore and passes them to the injected QueryThirdPartyPresenter. The
 * presenter replies through showThirdParty, which builds tab titles from thirdPartyList and gives
 * that same list to PlatformPagerAdapter.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.NewEnhanceTabLayout
import com.pelvatix.base.widgets.NoScrollViewPager
import app.util.PreferenceStore
import com.pelvatix.order.R
import com.pelvatix.order.adapter.PlatformPagerAdapter
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.QueryThirdPartyPresenter
import com.pelvatix.order.view.ThirdPartyView

@Route(path = "/hualalapay_order/platform_manager")
class PlatformManagerActivity : BaseMvpActivity<QueryThirdPartyPresenter>() , ThirdPartyView {
    /**
     * Injection fills the presenter before setView binds this activity to it as the
     * ThirdPartyView.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(initSwipeBack())
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set first because showThirdParty looks up the pager and tab layout
        // by id.
        setContentView(R.layout.activity_platform_manager)
        applyStatusBarColor(resources.getColor(R.color.common_title))
        setStatusBarLightMode(this, false)
        initActivityComponent()
        loadData()
    }

    private fun initActivityComponent() {

    }

    private fun loadData() {
        // groupID is read as an Int and sent as its decimal string, so 7 is sent as "7".
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        presenter.queryThirdParty(groupId.toString(), shopId, deviceInfo, employee, shopInfo)
    }

    /**
     * A null thirdPartyList yields no titles and gives the adapter a null list, so no tabs are
     * added.
     */
    override fun showThirdParty(data: QueryThirdPartyResponse) {
       var titles = ArrayList<String>()
        // Entries whose platformName is null or empty get an empty title, so titles and the
        // whole thirdPartyList the adapter receives stay equal in count.
        data.thirdPartyList?.forEach {
            titles.add(it.platformName ?: "")
        }
        findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp).apply {
            adapter = PlatformPagerAdapter(
                    supportFragmentManager,
                    this@PlatformManagerActivity,
                    titles,
                    data.thirdPartyList
            )
            // With no platforms this is 0, and ViewPager raises any limit below 1 to 1.
            offscreenPageLimit = titles.size
            setNoScroll(false)
        }.also { viewPager ->
            findViewById<NewEnhanceTabLayout>(R.id.mTypeTl)!!.tabLayout.also { tabLayout ->
                viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            }
        }
        // The tab layout is bound after the pager has its adapter. Titles are then added one tab
        // each, in thirdPartyList order.
        findViewById<NewEnhanceTabLayout>(R.id.mTypeTl).apply {
            setupWithViewPager(this@PlatformManagerActivity.findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp))
        }
        titles.forEach {title->
            findViewById<NewEnhanceTabLayout>(R.id.mTypeTl).apply {
                addTab(title)
            }
        }

    }
}
