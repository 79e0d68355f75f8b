/*
 * Shows members page by page. onCreate and onRefresh request page 1, onLoadMore requests the next
 * one, and showCustomers hands every response to the MemberListAdapter along with the current
 * pageNo and pageSize. pageNo is the only state that links a request to its response, so it has to
 * keep its value while a page is on its way.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.adapter.MemberListAdapter
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.CustomerInfoPresenter
import com.pelvatix.shop.presenter.view.ShopCustomerView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_member_manager.*

/**
 * 会员管理: the group's members, a page at a time; a row opens the member's detail.
 */
@Route(path = "/hualalapay_shop/member_manager")
class MemberManagerActivity : BaseMvpActivity<CustomerInfoPresenter>(), ShopCustomerView, XListView.XListViewListener {

    private var adapter: MemberListAdapter? = null
    // A page counter that starts at 1; showCustomers passes its current value, which is the page
    // last requested.
    private var pageNo = 1
    private val pageSize = 20

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_manager)
        mHeaderBar.setTitleText(R.string.tv_title_member_manager)
        adapter = MemberListAdapter(this)
        mListView.adapter = adapter
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(false)
        requestMembers()
    }

    // The request takes its first two values as groupID and keyWord; no keyword lists every member.
    private fun requestMembers() {
        presenter.queryCustomerInfos(PreferenceStore.getInt("groupID").toString(), "", pageNo, pageSize)
    }

    override fun onRefresh() {
        pageNo = 1
        requestMembers()
        // The refresh indicator stops right after the request is sent, not when its page arrives.
        mListView.stopRefresh()
    }

    override fun onLoadMore(footer: XListViewFooter?) {
        // Raised before the request, so the request and showCustomers both see the new page; for
        // example, page 2 of 20 rows follows page 1.
        pageNo++
        requestMembers()
    }

    override fun showCustomers(response: QueryCustomerInfosResponse) {
        adapter?.showPage(mListView, pageNo, pageSize, response)
    }
}
