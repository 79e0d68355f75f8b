/*
 * Hosts a tab pager whose single page, titled "门店视角", is built by ShopListPagerAdapter from the
 * shop list passed in when the route is opened. The tab strip is hidden, so only that page shows,
 * and the back icon closes the screen. The presenter is injected through the shop component before
 * the activity is attached as its view.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryShopListResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.adapter.ShopListPagerAdapter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopPresenter
import com.pelvatix.shop.presenter.view.SilentCallback
import kotlinx.android.synthetic.main.activity_new_account_list.*

@Route(path = "/hualalapay_shop/account_list")
class NewAccountListActivity : BaseMvpActivity<ShopPresenter>(), SilentCallback {

    // Filled by ARouter from the extra named shop_shop_list_info; stays null if the caller sent
    // none and reaches the pager adapter as it is.
    @JvmField
    @Autowired(name = "shop_shop_list_info")
    var shopListInfo: QueryShopListResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_account_list)

        initActivityComponent()
    }

    private fun initActivityComponent() {
        val tabListTitle: ArrayList<String> = arrayListOf()
        tabListTitle.add("门店视角")

        val mListAdapter = ShopListPagerAdapter(supportFragmentManager
                , tabListTitle, shopListInfo)

        mTypeTl.visibility = View.GONE

        mBuyHistoryFlowTypeVp.adapter = mListAdapter
        // Keeps every tab's page alive; with one title the limit is 1.
        mBuyHistoryFlowTypeVp.offscreenPageLimit = tabListTitle.size
        mBuyHistoryFlowTypeVp.setNoScroll(false)
        // Moves the tab selection with swipes, while setupWithViewPager links taps back to the
        // pager before the titles are added as tabs.
        mBuyHistoryFlowTypeVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTypeTl
                .getTabLayout()))//监听
        mTypeTl.setupWithViewPager(mBuyHistoryFlowTypeVp)
        tabListTitle.forEach {
            mTypeTl.addTab(it)
        }

        mLeftIv.setOnClickListener {
            this.finish()
        }

    }

    // The component injects this activity first, then setView attaches it to the presenter.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)

    }
}
