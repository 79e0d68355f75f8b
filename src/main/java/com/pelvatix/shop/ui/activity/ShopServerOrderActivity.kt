/*
 * Shows one swipeable page and tab per record returned by the head query. On creation it wires the
 * back and search buttons and asks the presenter for the records. The presenter is built and given
 * this activity as its view in initPresenter, so the result arrives in onHeadLoaded, which builds
 * the pager adapter and the tabs from one shared title list.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.adapter.ShopServerOrderPagerAdapter
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryHeadResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.QueryHeadPresenter
import com.pelvatix.shop.presenter.view.HeadCallback
import kotlinx.android.synthetic.main.activity_shop_server_order.*

@Route(path = "/hualalapay_shop/shop_server_order")
class ShopServerOrderActivity : BaseMvpActivity<QueryHeadPresenter>(), HeadCallback {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_server_order)
        initListeners()
        // The query runs only on creation, so the pages are not reloaded when the screen resumes.
        loadHead()
    }

    private fun loadHead() {
        presenter.queryHead()
    }

    private fun initListeners() {
        // The back icon closes this screen.
        mLeftIv.setOnClickListener {
            finish()
        }

        mRightTv.setOnClickListener(SearchOrderClickListener)
    }

    override fun initPresenter() {
        DaggerShopComponent
            .builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        // Without this, the presenter would have no view to deliver onHeadLoaded to.
        presenter.setView(this)
    }

    // Untitled records still get a page with an empty title, so titles and records stay equal in
    // count: 3 records with one untitled give 3 titles.
    override fun onHeadLoaded(response: QueryHeadResponse) {
        val titles = ArrayList<String>()
        // Despite its name, this holds the records themselves, in the same order as titles, so
        // page i pairs with title i.
        val length = ArrayList<QueryHeadResponse.Record>()
        response.records?.forEach {item ->
            if (!item.title.isNullOrEmpty()) {
                titles.add(item.title!!)
            } else {
                titles.add("")
            }
            length.add(item)
        }
        // The adapter gets both lists, so each page is built from its record and labeled with the
        // matching title.
        mBuyHistoryFlowTypeVp.adapter = ShopServerOrderPagerAdapter(supportFragmentManager, titles, length)
        // Keeps every page alive so switching tabs does not recreate fragments; ViewPager raises 0
        // to 1.
        mBuyHistoryFlowTypeVp.offscreenPageLimit = titles.size
        mBuyHistoryFlowTypeVp.setNoScroll(false)
        // Keeps the selected tab in step with swipes.
        mBuyHistoryFlowTypeVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTypeTl.tabLayout))
        mTypeTl.setupWithViewPager(mBuyHistoryFlowTypeVp)
        // Tabs are added in list order, so the first record's title becomes the first tab.
        titles.forEach {
            mTypeTl.addTab(it)
        }
    }

    // A singleton object holds no reference to the activity.
    private object SearchOrderClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The search screen opens with no extras.
            ARouter.getInstance().build("/hualalapay_shop/search_shop_server_order").navigation()
        }
    }

}
